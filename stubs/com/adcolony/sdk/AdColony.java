/*
 * Stand-in for the AdColony ad SDK (not served): no network; an ad asked for in a configured zone is there at
 * once, and playing it ends at once as fully watched, through the same callbacks as the SDK.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final String TAG = "AdColony";
    private static final Set<String> zones = new HashSet<>();
    static AdColonyRewardListener rewardListener = null;

    public static boolean configure(Activity activity, String app_id, String... zone_ids) {
        Log.i(TAG, "configure " + app_id + " " + Arrays.toString(zone_ids));
        zones.clear();
        zones.addAll(Arrays.asList(zone_ids));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zone_id, AdColonyInterstitialListener listener) {
        if (!zones.contains(zone_id)) {
            listener.onRequestNotFilled(new AdColonyZone(zone_id));
            return false;
        }
        listener.onRequestFilled(new AdColonyInterstitial(zone_id, listener));
        return true;
    }
}
