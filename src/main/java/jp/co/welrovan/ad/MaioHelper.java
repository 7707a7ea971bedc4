/*
 * Tracks maio zones for the engine's reward movies with per-zone states in the shared map. init
 * reads the zone ids from resources, marks them all loading and starts the SDK, which later
 * reports each zone's availability. The list is returned so the caller can map req_codes to zones.
 * show goes through beginShow and plays the zone; onFinishedAd sets watched from whether the ad
 * was skipped, and onClosedAd reports it.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

// maio reward movies: the SDK keeps an ad per zone and tells when a zone can show one.
public class MaioHelper extends BaseHelper {
    private static final String TAG = "MaioHelper";

    private List<String> zoneIds;

    public List<String> init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        zoneIds = Arrays.asList(activity.getResources().getStringArray(R.array.maio_zone_ids));
        for (String zone : zoneIds) states.put(zone, STATE_LOADING);
        MaioAds.init(activity, activity.getString(R.string.maio_media_id), new MaioAdsListener() {
            @Override
            public void onInitialized() {
                Log.d(TAG, "onInitialized");
                // Once the SDK is initialised, each zone's state is taken from canShow; until then
                // all zones stay STATE_LOADING.
                for (String zone : zoneIds) states.put(zone, MaioAds.canShow(zone) ? STATE_READY : STATE_LOADING);
            }

            @Override
            public void onChangedCanShow(String zoneId, boolean newValue) {
                Log.d(TAG, "onChangedCanShow " + zoneId + " " + newValue);
                // A zone that is playing is left alone, so a change during a play does not mark it
                // ready before onClosedAd.
                if (getState(zoneId) != STATE_PLAYING) states.put(zoneId, newValue ? STATE_READY : STATE_LOADING);
            }

            @Override
            public void onOpenAd(String zoneId) {
                states.put(zoneId, STATE_PLAYING);
            }

            @Override
            public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
                Log.d(TAG, "onFinishedAd " + zoneId + " skipped: " + skipped);
                watched = !skipped;
            }

            @Override
            public void onClosedAd(String zoneId) {
                Log.d(TAG, "onClosedAd " + zoneId);
                states.put(zoneId, MaioAds.canShow(zoneId) ? STATE_READY : STATE_LOADING);
                finish(watched);
            }

            @Override
            public void onFailed(FailNotificationReason reason, String zoneId) {
                Log.d(TAG, "onFailed " + zoneId + " " + reason);
                // Only a failure during a play is reported, as not shown; when zoneId is null no
                // state changes, and getState reads STATE_NONE.
                boolean was_playing = getState(zoneId) == STATE_PLAYING;
                if (zoneId != null) states.put(zoneId, STATE_NONE);
                if (was_playing) finish(false);
            }
        });
        return zoneIds;
    }

    public void show(String zone_id, int req_code) {
        if (!beginShow(isReady(zone_id), req_code)) return;
        states.put(zone_id, STATE_PLAYING);
        MaioAds.show(zone_id);
    }
}
