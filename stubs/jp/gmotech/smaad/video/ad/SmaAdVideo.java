/*
 * Stand-in for the SmaAD video ad SDK (not served; its public class names could not be looked up, so these are
 * named for what they do): no network; an ad asked for is there at once, and playing it ends at once as fully
 * watched, then its end card closes, through the same callbacks as the SDK.
 */
package jp.gmotech.smaad.video.ad;

import android.app.Activity;
import android.util.Log;

public class SmaAdVideo {
    private static final String TAG = "SmaAdVideo";
    private final String zoneId;
    private SmaAdVideoListener listener = null;
    private boolean loaded = false;

    public SmaAdVideo(Activity activity, String zoneId) {
        this.zoneId = zoneId;
    }

    public void setListener(SmaAdVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i(TAG, "load " + zoneId);
        loaded = zoneId != null && !zoneId.isEmpty();
        if (loaded) listener.onLoadSuccess();
        else listener.onLoadFailure();
    }

    public void play() {
        if (!loaded) {
            listener.onPlayFailure();
            return;
        }
        loaded = false;
        listener.onPlayStart();
        listener.onPlayComplete();
        listener.onCloseEndCard();
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
