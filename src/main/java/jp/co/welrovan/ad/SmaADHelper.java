/*
 * Wraps one SmaAdVideo built from the zone id in resources. init installs the listener and loads,
 * and the listener sets the shared state from load results and the start of playback. show goes
 * through beginShow and plays. A completed play reports true at once, then the end card close is
 * forwarded and the next ad is loaded, while a failed play reports false and loads again.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.gmotech.smaad.video.ad.SmaAdVideo;
import jp.gmotech.smaad.video.ad.SmaAdVideoListener;

// SmaAD reward movies: one ad, asked for again when the played one's end card is closed.
public class SmaADHelper extends BaseHelper {
    private static final String TAG = "SmaADHelper";

    private SmaAdVideo smaAdVideo = null;

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        smaAdVideo = new SmaAdVideo(activity, activity.getString(R.string.smaad_zone_id));
        smaAdVideo.setListener(new SmaAdVideoListener() {
            @Override
            public void onLoadSuccess() {
                Log.d(TAG, "onLoadSuccess");
                state = STATE_READY;
            }

            @Override
            public void onLoadFailure() {
                Log.d(TAG, "onLoadFailure");
                // A failed load is not retried here; only a play failure or an end card close
                // loads again, and both follow a play, which needs a ready ad.
                state = STATE_NONE;
            }

            @Override
            public void onPlayStart() {
                state = STATE_PLAYING;
            }

            @Override
            public void onPlayComplete() {
                Log.d(TAG, "onPlayComplete");
                // The play completed, so true is passed without the watched flag; the state stays
                // STATE_PLAYING until the end card closes and load runs.
                finish(true);
            }

            @Override
            public void onPlayFailure() {
                Log.d(TAG, "onPlayFailure");
                finish(false);
                load();
            }

            @Override
            public void onCloseEndCard() {
                Log.d(TAG, "onCloseEndCard");
                SmaADHelper.this.listener.onCloseEndCard();
                load();
            }
        });
        load();
    }

    private void load() {
        state = STATE_LOADING;
        smaAdVideo.load();
    }

    public void show(int req_code) {
        if (!beginShow(isReady(), req_code)) return;
        state = STATE_PLAYING;
        smaAdVideo.play();
    }

    @Override
    public void resume() {
        smaAdVideo.onResume();
    }

    @Override
    public void pause() {
        smaAdVideo.onPause();
    }
}
