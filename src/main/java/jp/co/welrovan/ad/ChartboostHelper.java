/*
 * Connects Chartboost to the engine with per-location states in the shared map. init reads the
 * reward movie location, starts the SDK, installs a delegate and forwards onCreate; the caller
 * then caches each location with cacheAd and shows it with show. The delegate keeps the location
 * states and, for the reward location, reports the result. Completion sends finish(true), and the
 * dismissal that follows sends onCloseEndCard, or finish(false) if nothing completed. After a
 * dismissal or a failure the location stays STATE_NONE until cacheAd runs again.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import jp.co.welrovan.adv.slg.belovedyou.R;

// Chartboost: the reward movie location plays rewarded videos (their end reported with the req_code, then the
// close of the end card); other locations are interstitials, which report nothing. Each show needs a new cacheAd.
public class ChartboostHelper extends BaseHelper {
    private static final String TAG = "ChartboostHelper";

    private String movieLocation;

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        movieLocation = activity.getString(R.string.chartboost_location_reward_movie);
        Chartboost.startWithAppId(activity, activity.getString(R.string.chartboost_app_id),
                activity.getString(R.string.chartboost_app_signature));
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheRewardedVideo(String location) {
                Log.d(TAG, "didCacheRewardedVideo " + location);
                states.put(location, STATE_READY);
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                Log.d(TAG, "didFailToLoadRewardedVideo " + location + " " + error);
                // Read before the overwrite: a load failure during a play ends that play as not
                // shown, while one during caching only marks the location.
                boolean was_playing = getState(location) == STATE_PLAYING;
                states.put(location, STATE_NONE);
                if (was_playing) finish(false);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                Log.d(TAG, "didCompleteRewardedVideo " + location);
                // Set so that the dismissal that follows is taken as the end card closing, not as
                // a second, failed finish.
                watched = true;
                finish(true);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                Log.d(TAG, "didDismissRewardedVideo " + location);
                // With watched false the video was dismissed before it completed, so the play is
                // reported as not shown.
                states.put(location, STATE_NONE);
                if (watched) ChartboostHelper.this.listener.onCloseEndCard();
                else finish(false);
            }

            @Override
            public void didCacheInterstitial(String location) {
                Log.d(TAG, "didCacheInterstitial " + location);
                states.put(location, STATE_READY);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                Log.d(TAG, "didFailToLoadInterstitial " + location + " " + error);
                states.put(location, STATE_NONE);
            }

            @Override
            public void didDismissInterstitial(String location) {
                Log.d(TAG, "didDismissInterstitial " + location);
                states.put(location, STATE_NONE);
            }
        });
        Chartboost.onCreate(activity);
    }

    public void cacheAd(String location) {
        states.put(location, STATE_LOADING);
        // The location decides the ad kind, so the reward location gets the rewarded-video
        // delegate calls and every other location gets the interstitial ones.
        if (location.equals(movieLocation)) Chartboost.cacheRewardedVideo(location);
        else Chartboost.cacheInterstitial(location);
    }

    public void show(String location, int req_code) {
        // Sets reqCode and clears watched itself, without beginShow; for interstitials these go
        // unused, since their delegate calls never report.
        reqCode = req_code;
        watched = false;
        states.put(location, STATE_PLAYING);
        if (location.equals(movieLocation)) Chartboost.showRewardedVideo(location);
        else Chartboost.showInterstitial(location);
    }

    @Override
    public void start() {
        Chartboost.onStart(activity);
    }

    @Override
    public void resume() {
        Chartboost.onResume(activity);
    }

    @Override
    public void pause() {
        Chartboost.onPause(activity);
    }

    @Override
    public void stop() {
        Chartboost.onStop(activity);
    }

    @Override
    public void destroy() {
        Chartboost.onDestroy(activity);
    }
}
