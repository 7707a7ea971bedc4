/*
 * Stand-in for the Adfurikun movie reward SDK (not served): no network; the ad asked for on creation (and after
 * each play) is there at once, and playing it ends at once as fully watched, through the same callbacks as the SDK.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.util.Log;

public class AdfurikunMovieReward {
    private static final String TAG = "AdfurikunMovieReward";
    private AdfurikunMovieRewardListener listener = null;
    private boolean prepared;

    public AdfurikunMovieReward(String appId, Activity activity) {
        Log.i(TAG, "create " + appId);
        prepared = true;
    }

    public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
        this.listener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void play() {
        MovieRewardData data = new MovieRewardData();
        if (!prepared) {
            if (listener != null) listener.onFailedPlaying(data);
            return;
        }
        prepared = false;
        if (listener != null) {
            listener.onStartPlaying(data);
            listener.onFinishedPlaying(data);
            listener.onAdClose(data);
        }
        prepared = true;  // the next ad
        if (listener != null) listener.onPrepareSuccess();
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        listener = null;
    }
}
