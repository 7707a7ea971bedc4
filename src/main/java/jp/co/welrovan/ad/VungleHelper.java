/*
 * Wraps the VunglePub singleton for the engine's single reward movie. init starts the SDK with the
 * app id from resources, installs event listeners that move the shared state, and reads whether an
 * ad is playable now. show goes through beginShow and plays. onAdEnd reports whether the view
 * counted as successful, and onAdUnavailable reports a failed play.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import jp.co.welrovan.adv.slg.belovedyou.R;

// Vungle reward movies: the SDK keeps one ad and tells when it can be played.
public class VungleHelper extends BaseHelper {
    private static final String TAG = "VungleHelper";

    private final VunglePub vunglePub = VunglePub.getInstance();

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        vunglePub.init(activity, activity.getString(R.string.vungle_app_id));
        vunglePub.setEventListeners(new EventListener() {
            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {
                Log.d(TAG, "onAdPlayableChanged " + isAdPlayable);
                // A playability change during a play is ignored, so the state stays STATE_PLAYING
                // until onAdEnd.
                if (state != STATE_PLAYING) state = isAdPlayable ? STATE_READY : STATE_LOADING;
            }

            @Override
            public void onAdStart() {
                state = STATE_PLAYING;
            }

            @Override
            public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                Log.d(TAG, "onAdEnd " + wasSuccessfulView);
                state = vunglePub.isAdPlayable() ? STATE_READY : STATE_LOADING;
                finish(wasSuccessfulView);
            }

            @Override
            public void onAdUnavailable(String reason) {
                Log.d(TAG, "onAdUnavailable " + reason);
                state = STATE_LOADING;
                // The state returns to STATE_LOADING, not STATE_NONE, so the engine treats the
                // helper as waiting for the next playable ad.
                finish(false);
            }
        });
        state = vunglePub.isAdPlayable() ? STATE_READY : STATE_LOADING;
    }

    public void show(int req_code) {
        if (!beginShow(isReady(), req_code)) return;
        state = STATE_PLAYING;
        vunglePub.playAd();
    }

    @Override
    public void resume() {
        vunglePub.onResume();
    }

    @Override
    public void pause() {
        vunglePub.onPause();
    }

    @Override
    public void destroy() {
        // Only the listeners are removed, so after this no state change or finish comes from the
        // SDK.
        vunglePub.clearEventListeners();
    }
}
