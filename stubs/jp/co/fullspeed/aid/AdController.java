// Stand-in for the AID ad SDK's AdController (not served): no network; showDialog shows a plain dialog at once,
// the exit dialog's quit button calls dialogQuitButtonWasClicked.
package jp.co.fullspeed.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class AdController {
    private static final String TAG = "AdController";

    public enum DialogType { ON_DEMAND, ON_EXIT }

    public enum CreativeStyle { POPUP_IMAGE, PLAIN_TEXT }

    private final String mediaCode;
    private final Activity activity;
    private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
    private Dialog dialog = null;

    public AdController(String mediaCode, Activity activity) {
        this.mediaCode = mediaCode;
        this.activity = activity;
    }

    public void setCreativeStyle(CreativeStyle style) {
        creativeStyle = style;
    }

    // no network: there is nothing to fetch ahead
    public void startPreloading() {
        Log.d(TAG, "startPreloading " + mediaCode);
    }

    public void stopPreloading() {
        Log.d(TAG, "stopPreloading " + mediaCode);
    }

    public boolean isDialogShown() {
        return dialog != null && dialog.isShowing();
    }

    public void showDialog(DialogType type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type == DialogType.ON_EXIT ? "Quit?" : "Recommended")
                .setMessage(mediaCode + " (" + creativeStyle + ")");
        if (type == DialogType.ON_EXIT) {
            builder.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    dialogQuitButtonWasClicked(dialog, ((AlertDialog) d).getButton(which));
                }
            });
        }
        builder.setNegativeButton("Close", null);
        dialog = builder.show();
    }

    protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
        activity.finish();
    }
}
