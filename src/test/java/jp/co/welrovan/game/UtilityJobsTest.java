/*
 * Calls the static utility entries of MainActivity and checks their effects through Robolectric
 * shadows. These cover audio volume and the video view for the opening movie, alarms and
 * notifications for local push, qualifiers for tablet detection, started intents for links, mail
 * and other apps, a written file, the permission state and the analytics database. Native
 * callbacks are read from ShadowMainActivity, and idle runs the main looper where work is posted
 * to it.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowVideoView;

import jp.co.welrovan.adv.slg.belovedyou.R;

/** Rakuten, the opening movie, now loading, local push, device facts, links, files, apps, GA. */
public class UtilityJobsTest extends AppTestBase {
    /**
     * Runs everything queued on the main looper, such as an alarm's broadcast, so its effects are
     * in place before the asserts.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void missionsCountAsUnclaimedUntilThePortalOpens() {
        // Opening the portal zeroes the count, so the test starts from a known zero.
        MainActivity.showRakutenRdCenter();
        assertEquals(0, MainActivity.getRakutenRdNotGetMissionCount());
        // Each mission sent adds one to the unclaimed count until the portal is opened again.
        MainActivity.sendRakutenRdMission("stage_clear");
        MainActivity.sendRakutenRdMission("login");
        assertEquals(2, MainActivity.getRakutenRdNotGetMissionCount());
        MainActivity.showRakutenRdCenter();
        assertEquals(0, MainActivity.getRakutenRdNotGetMissionCount());
    }

    private AudioManager audio() { return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE); }

    private ShadowVideoView playMovie(int skip) throws Exception {
        // Starting at 10 means the 0.5 factor gives exactly 5, and the restore back to 10 can be
        // told apart from it.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // skip is 0 or 1 here. With 0 a tap on the frame does nothing; with 1 a tap ends the
        // movie.
        MainActivity.playOpeningMovie(skip, 0.5f);
        assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        return shadowOf((VideoView) activity.findViewById(R.id.movie_videoView));
    }

    @Test
    public void openingMoviePlaysAtTheVolumeKeepsItsPlaceAndEndsRestoringVolume() throws Exception {
        ShadowVideoView movie = playMovie(0);
        // The movie is played from an android.resource URI of the app's own package.
        assertEquals("android.resource://" + activity.getPackageName() + "/2131099648", movie.getVideoPath());
        // Playback starts from the prepared listener, not from playOpeningMovie itself.
        movie.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, movie.getCurrentVideoState());

        VideoView view = activity.findViewById(R.id.movie_videoView);
        // Pause must remember 1500 ms, and resume must seek back there even though the view was
        // moved to 0 in between.
        view.seekTo(1500);
        MainActivity.pauseOpeningMovie();
        view.seekTo(0);
        MainActivity.resumeOpeningMovie();
        assertEquals(1500, view.getCurrentPosition());

        activity.findViewById(R.id.movie_frame).performClick(); // not skippable
        assertTrue(ShadowMainActivity.heard("openingMovieEnd").isEmpty());
        // Completion is the only way an unskippable movie ends. It calls openingMovieEnd once,
        // restores the volume to 10 and empties the video root.
        movie.getOnCompletionListener().onCompletion(null);
        assertEquals(1, ShadowMainActivity.heard("openingMovieEnd").size());
        assertEquals(10, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, ((LinearLayout) getStatic("mVideoViewRoot")).getChildCount());
    }

    @Test
    public void skippableMovieStopsOnTap() throws Exception {
        playMovie(1);
        activity.findViewById(R.id.movie_frame).performClick();
        assertEquals(1, ShadowMainActivity.heard("openingMovieEnd").size());
        assertEquals(10, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        // A tap removes the view altogether, so the id no longer resolves.
        assertNull(activity.findViewById(R.id.movie_videoView));
    }

    @Test
    public void nowLoadingShowsAndHides() throws Exception {
        View loading = (View) getStatic("mNowLoadingFrame");
        MainActivity.showNowLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        MainActivity.hideNowLoading();
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void localPushIsScheduledPerLabelPostsItsMessageAndCancelsByLabel() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The time is taken before scheduling, so the trigger is bounded by the clock before and
        // after the calls.
        long now = System.currentTimeMillis();
        MainActivity.RequestLocalPush(3600, "Come back!", "daily");
        MainActivity.RequestLocalPush(60, "Stamina full", "stamina");
        // Cancelling by label removes only daily, so only the stamina alarm remains.
        MainActivity.CancelLocalPush("daily");
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        long at = scheduled.get(0).getTriggerAtMs();
        // With a 60 s delay, the trigger must fall between now + 60000 and the current time +
        // 60000.
        assertTrue(at >= now + 60000 && at <= System.currentTimeMillis() + 60000);

        // Firing the alarm delivers its broadcast, and idle lets the receiver post the
        // notification.
        alarms.fireAlarm(scheduled.get(0));
        idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with the label as its tag and 0 as its id, so each label has
        // one slot.
        Notification n = shadowOf(nm).getNotification("stamina", 0);
        assertEquals("Stamina full", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.push_icon, n.getSmallIcon().getResId());
        assertEquals(1, shadowOf(nm).size());

        // thirty days ahead: past what seconds times 1000 can hold in an int
        MainActivity.CancelLocalPush("stamina");
        // 2592000 s × 1000 is 2592000000 ms, which is above Integer.MAX_VALUE of 2147483647. The
        // bounds below are therefore long values.
        MainActivity.RequestLocalPush(2592000, "We miss you", "month");
        scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        at = scheduled.get(0).getTriggerAtMs();
        assertTrue(at >= now + 2592000000L && at <= System.currentTimeMillis() + 2592000000L);
    }

    @Test
    public void versionCodeAndTabletBySmallestWidth() {
        assertEquals(1, MainActivity.getVersionCode());
        // sw599dp and sw600dp sit on either side of the line: a smallest width of 600 dp or more
        // counts as a tablet.
        RuntimeEnvironment.setQualifiers("sw599dp");
        assertFalse(MainActivity.isTablet());
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertTrue(MainActivity.isTablet());
    }

    @Test
    public void linksOpenTheBrowserAndMailsOpenTheMailerWithReviewResult() {
        ShadowActivity shadow = shadowOf(activity);
        // With 0 as the second argument, the URL arrives unchanged as the started intent's data.
        MainActivity.goURL("https://example.com/news", 0);
        assertEquals("https://example.com/news", shadow.getNextStartedActivity().getDataString());
        MainActivity.launchUrl("https://example.com/faq");
        Intent faq = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("https://example.com/faq", faq.getDataString());

        // sendMail starts its intent without asking for a result, so it calls no result native;
        // the single onSendMailResult below comes from the review mail.
        MainActivity.sendMail("help@example.com", "Subject", "Body");
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

        MainActivity.sendMailForReview("review@example.com", "S", "B");
        ShadowActivity.IntentForResult review = shadow.getNextStartedActivityForResult();
        assertEquals("mailto:review@example.com", review.intent.getDataString());
        // RESULT_CANCELED with no data still reports true to onSendMailResult, so the engine
        // learns only that the mailer returned.
        shadow.receiveResult(review.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, ShadowMainActivity.heard("onSendMailResult").size());
        assertEquals(true, ShadowMainActivity.heard("onSendMailResult").get(0).get(0));
    }

    @Test
    public void stillBytesAreWrittenToThePath() throws Exception {
        File file = new File(activity.getExternalFilesDir(null), "still.png");
        byte[] data = {1, 2, 3, 4};
        // The bytes are written as given to a path inside the directory returned by
        // getExternalFilesDir.
        MainActivity.saveStill(data, file.getPath());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void otherAppsAreFoundAndLaunched() {
        // With no launcher activity for the package, isInstallApp is false and openInstallApp
        // starts nothing.
        assertFalse(MainActivity.isInstallApp("com.example.other"));
        MainActivity.openInstallApp("com.example.other");
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        // A package counts as installed once it has an activity with MAIN and LAUNCHER in its
        // filter. openInstallApp then starts that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertTrue(MainActivity.isInstallApp("com.example.other"));
        MainActivity.openInstallApp("com.example.other");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void storagePermissionIsTrueOnlyWhenGrantedAndIsRequestedWithCode1() {
        // The permission is not granted at start, so the answer is false before any request.
        assertFalse(PermissionActivity.getStoragePermission());
        PermissionActivity.showStoragePermissionDiarog();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionActivity.getStoragePermission());
        // revoked in the settings: the request was denied before, so the rationale is due
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertFalse(PermissionActivity.getStoragePermission());
    }

    @Test
    public void analyticsHitsGoToTheAppTrackerStore() throws Exception {
        // Granted at install on a device; GA turns itself off without them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity.sendGAScreenTracking("Title");
        MainActivity.sendGAEventTracking("Title", "story", "read", "ch1", 3);
        MainActivity.sendGASocialTracking("twitter", "share", "ch1");
        // Analytics writes its hits to this database off the test thread, so the loop below polls
        // it.
        File store = activity.getDatabasePath("google_analytics_v4.db");
        List<Set<String>> hits = new ArrayList<>();
        // Polls up to 100 times at 100 ms each, about ten seconds, re-reading the whole table
        // until three hits are stored.
        for (int i = 0; i < 100 && hits.size() < 3; i++) {
            Thread.sleep(100);
            if (!store.exists()) continue;
            // The list is cleared on each pass, so a partial read is replaced rather than added
            // to.
            hits.clear();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT hit_string FROM hits2 ORDER BY hit_id", null)) {
                while (c.moveToNext()) hits.add(new HashSet<>(Arrays.asList(c.getString(0).split("&"))));
            } catch (SQLiteException e) {
                // the store's tables are not made yet
            }
            db.close();
        }
        // ORDER BY hit_id keeps the send order: index 0 is the screen view, 1 the event and 2 the
        // social hit.
        assertEquals(3, hits.size());
        String tid = "tid=" + activity.getString(R.string.google_analytics_id);
        assertTrue(hits.get(0).containsAll(Arrays.asList("t=screenview", "cd=Title", tid)));
        assertTrue(hits.get(1).containsAll(Arrays.asList("t=event", "ec=story", "ea=read", "el=ch1", "ev=3", tid)));
        assertTrue(hits.get(2).containsAll(Arrays.asList("t=social", "sn=twitter", "sa=share", "st=ch1", tid)));
    }
}
