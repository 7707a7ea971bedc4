/*
 * Schedules labelled local notifications with the alarm service and posts them when they go off.
 * setLocalPush and resetLocalPush build the same broadcast pending intent for a label, so a later
 * set replaces that label's alarm and a reset cancels it. The nested Receiver reads the label back
 * from the intent data and posts a notification tagged with it.
 */
package jp.co.welrovan.game;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import jp.co.welrovan.adv.slg.belovedyou.R;

public class LocalPushManager {
    private static final String TAG = "LocalPushManager";
    private static final String CHANNEL_ID = "local_push";
    private static final String EXTRA_MESSAGE = "message";
    private static LocalPushManager instance = null;
    private final Context mContext;

    private LocalPushManager(Context context) {
        mContext = context;
    }

    public static synchronized LocalPushManager getInstance(Context context) {
        // Holds the application context, not the caller's, so an Activity that is passed in is not
        // kept by the static instance.
        if (instance == null) instance = new LocalPushManager(context.getApplicationContext());
        return instance;
    }

    // Schedules the alarm of this label (replacing the label's earlier one) at timeMillis.
    public void setLocalPush(String label, String message, long timeMillis) {
        Log.i(TAG, "setLocalPush: " + label + " at " + timeMillis);
        alarmManager().set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent(label, message));
    }

    public void resetLocalPush(String label) {
        Log.i(TAG, "resetLocalPush: " + label);
        // Extras play no part when pending intents are matched, so a null message still finds the
        // alarm that was set with a message.
        PendingIntent pi = pendingIntent(label, null);
        alarmManager().cancel(pi);
        // The pending intent itself is cancelled as well, so the system no longer keeps it.
        pi.cancel();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    // The label is the intent's data, so each label has its own alarm.
    private PendingIntent pendingIntent(String label, String message) {
        Intent intent = new Intent(mContext, Receiver.class);
        intent.setData(Uri.fromParts("localpush", label, null));
        intent.putExtra(EXTRA_MESSAGE, message);
        // Request code 0 is shared by all labels, and only the data URI keeps them apart.
        // FLAG_UPDATE_CURRENT puts the new message into a label's existing intent.
        return PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Posts the notification when the alarm goes off; tapping it opens the game.
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For the data localpush:daily this gives daily.
            String label = intent.getData().getSchemeSpecificPart();
            CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26. Creating one that already exists is allowed, so
                // it is done on every alarm.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                    PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(title)
                    .setContentText(intent.getStringExtra(EXTRA_MESSAGE))
                    .setContentIntent(open)
                    .setAutoCancel(true);
            Log.i(TAG, "notify: " + label);
            // The notification is tagged by label with id 0, so a new alarm of one label replaces
            // that label's shown notification while other labels stay.
            nm.notify(label, 0, builder.build());
        }
    }
}
