/*
 * Keeps one AdColony rewarded interstitial per zone for the engine's movie requests. init reads
 * the zone ids from resources, configures the SDK with them and requests an ad for every zone. It
 * returns the list so the caller can map req_codes to zones through getZoneIdByReqCode. Filled ads
 * are stored in ads and their zone is marked ready in the shared states map. show takes the ad
 * out, and onClosed reports the result and requests the zone again, so each zone cycles through
 * loading, ready, playing and loading.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.welrovan.adv.slg.belovedyou.R;

// AdColony reward movies: one ad asked for per zone, asked for again after it is played.
public class AdColonyHelper extends BaseHelper {
    private static final String TAG = "AdColonyHelper";

    /**
     * Filled ads not yet shown, by zone id; show removes the entry, so an ad is played at most
     * once.
     */
    private final Map<String, AdColonyInterstitial> ads = new ConcurrentHashMap<>();

    private final AdColonyInterstitialListener adListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            Log.d(TAG, "onRequestFilled " + ad.getZoneID());
            ads.put(ad.getZoneID(), ad);
            states.put(ad.getZoneID(), STATE_READY);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d(TAG, "onRequestNotFilled " + zone.getZoneID());
            states.put(zone.getZoneID(), STATE_NONE);
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            Log.d(TAG, "onClosed " + ad.getZoneID());
            // watched was reset by beginShow and set by the reward listener during the play, so an
            // ad closed without a successful reward reports false.
            finish(watched);
            request(ad.getZoneID());
        }
    };

    public List<String> init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        List<String> zoneIds = Arrays.asList(activity.getResources().getStringArray(R.array.adcolony_zone_ids));
        AdColony.configure(activity, activity.getString(R.string.adcolony_app_id), zoneIds.toArray(new String[0]));
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward " + reward.success());
                // The reward listener is set once on the SDK, not per zone, so watched covers
                // whichever ad is playing.
                watched = reward.success();
            }
        });
        // Every zone starts in STATE_LOADING and is requested at once; a zone that is not filled
        // turns STATE_NONE and is not asked for again here.
        for (String zone : zoneIds) request(zone);
        return zoneIds;
    }

    private void request(String zone_id) {
        states.put(zone_id, STATE_LOADING);
        AdColony.requestInterstitial(zone_id, adListener);
    }

    public void show(String zone_id, int req_code) {
        if (!beginShow(isReady(zone_id), req_code)) return;
        states.put(zone_id, STATE_PLAYING);
        // isReady(zone_id) held, so the zone was filled and its ad is in the map; removing it
        // means a replay needs a new request.
        ads.remove(zone_id).show();
    }
}
