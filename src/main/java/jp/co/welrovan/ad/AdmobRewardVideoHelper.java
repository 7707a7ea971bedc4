/*
 * Drives the Admob rewarded video singleton for one ad unit. init stores the unit, binds the
 * listener and starts a load, which moves the shared state to loading; the listener then sets it
 * to ready or none from the result. show goes through beginShow and plays. onRewarded marks the
 * play as watched, and the close reports that flag with the req_code given to show and loads
 * again.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Admob reward videos: one ad of the unit, loaded again after it is closed.
public class AdmobRewardVideoHelper extends BaseHelper {
    private static final String TAG = "AdmobRewardVideoHelper";

    private RewardedVideoAd rewardedVideoAd = null;
    private String unitId;

    private final RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d(TAG, "onRewardedVideoAdLoaded");
            state = STATE_READY;
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.d(TAG, "onRewardedVideoAdFailedToLoad " + errorCode);
            // A failed load turns STATE_NONE and nothing here retries it; a new load happens only
            // after a close.
            state = STATE_NONE;
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewarded(RewardItem item) {
            Log.d(TAG, "onRewarded");
            watched = true;
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(TAG, "onRewardedVideoAdClosed");
            // watched stays false if the video was closed before onRewarded, so the engine gets
            // is_shown false.
            finish(watched);
            load();
        }
    };

    public void init(String unitId, Activity activity, MovieAdFinishListener listener) {
        this.unitId = unitId;
        this.activity = activity;
        this.listener = listener;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(adListener);
        load();
    }

    private void load() {
        state = STATE_LOADING;
        rewardedVideoAd.loadAd(unitId, new AdRequest.Builder().build());
    }

    public void show(int req_code) {
        if (!beginShow(isReady(), req_code)) return;
        state = STATE_PLAYING;
        rewardedVideoAd.show();
    }

    @Override
    public void resume() {
        rewardedVideoAd.resume();
    }

    @Override
    public void pause() {
        rewardedVideoAd.pause();
    }

    @Override
    public void destroy() {
        rewardedVideoAd.destroy();
    }
}
