/*
 * Wraps one AdfurikunMovieReward for the engine's single reward movie. init creates it from the
 * app id in resources and installs a listener that moves the shared state between loading, ready
 * and playing. It then reads the current preparation status. show goes through beginShow and
 * plays, and the end of the play is reported once: by onAdClose with the watched flag, or by
 * onFailedPlaying with false. The activity's life-cycle calls must be forwarded through start,
 * resume, pause and destroy, and all of them need init to have run first.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

// Adfurikun reward movies: the SDK prepares one ad at a time and tells when it is prepared.
public class AdfurikunHelper extends BaseHelper {
    private static final String TAG = "AdfurikunHelper";

    private AdfurikunMovieReward movieReward = null;

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        movieReward = new AdfurikunMovieReward(activity.getString(R.string.adfurikun_app_id), activity);
        movieReward.setAdfurikunMovieRewardListener(new AdfurikunMovieRewardListener() {
            @Override
            public void onPrepareSuccess() {
                Log.d(TAG, "onPrepareSuccess");
                // A prepare that arrives during a play leaves STATE_PLAYING alone, so the engine
                // is not told an ad is ready until the close.
                if (state != STATE_PLAYING) state = STATE_READY;
            }

            @Override
            public void onStartPlaying(MovieRewardData data) {
                state = STATE_PLAYING;
            }

            @Override
            public void onFinishedPlaying(MovieRewardData data) {
                Log.d(TAG, "onFinishedPlaying");
                watched = true;
            }

            @Override
            public void onFailedPlaying(MovieRewardData data) {
                Log.d(TAG, "onFailedPlaying");
                // isPrepared decides whether another ad is already waiting; otherwise the helper
                // waits in STATE_LOADING for onPrepareSuccess.
                state = movieReward.isPrepared() ? STATE_READY : STATE_LOADING;
                finish(false);
            }

            @Override
            public void onAdClose(MovieRewardData data) {
                Log.d(TAG, "onAdClose");
                state = movieReward.isPrepared() ? STATE_READY : STATE_LOADING;
                finish(watched);
            }
        });
        state = movieReward.isPrepared() ? STATE_READY : STATE_LOADING;
    }

    public void show(int req_code) {
        if (!beginShow(isReady(), req_code)) return;
        state = STATE_PLAYING;
        movieReward.play();
    }

    @Override
    public void start() {
        movieReward.onStart();
    }

    @Override
    public void resume() {
        movieReward.onResume();
    }

    @Override
    public void pause() {
        movieReward.onPause();
    }

    @Override
    public void destroy() {
        movieReward.onDestroy();
    }
}
