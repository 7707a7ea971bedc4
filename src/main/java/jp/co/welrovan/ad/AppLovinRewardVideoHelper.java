/*
 * Runs AppLovin incentivized interstitials for the engine's reward movie. init creates the
 * interstitial and preloads it, and the load listener sets the shared state to ready or none. show
 * goes through beginShow and plays with two listeners. The playback listener sets watched from
 * whether the video was fully watched, and the display listener reports that flag when the ad is
 * hidden and preloads the next.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

// AppLovin reward videos: one incentivized ad, preloaded again after it is hidden.
public class AppLovinRewardVideoHelper extends BaseHelper {
    private static final String TAG = "AppLovinRewardVideo";

    private AppLovinIncentivizedInterstitial incentivized = null;

    private final AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            Log.d(TAG, "adReceived");
            state = STATE_READY;
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.d(TAG, "failedToReceiveAd " + errorCode);
            // A failed preload is not retried here; the state stays STATE_NONE, and only adHidden
            // calls load again.
            state = STATE_NONE;
        }
    };

    private final AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            Log.d(TAG, "videoPlaybackEnded " + percentViewed + " " + fullyWatched);
            // A video stopped early leaves watched false, since beginShow cleared it before the
            // play.
            watched = fullyWatched;
        }
    };

    private final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Log.d(TAG, "adHidden");
            finish(watched);
            load();
        }
    };

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        incentivized = AppLovinIncentivizedInterstitial.create(activity);
        load();
    }

    private void load() {
        state = STATE_LOADING;
        incentivized.preload(loadListener);
    }

    public void show(int req_code) {
        if (!beginShow(isReady(), req_code)) return;
        state = STATE_PLAYING;
        // The null argument is the reward listener, so the reward is judged only from playback.
        incentivized.show(activity, null, playbackListener, displayListener);
    }
}
