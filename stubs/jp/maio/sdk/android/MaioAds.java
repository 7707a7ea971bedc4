/*
 * Stand-in for the maio ad SDK (not served): no network; once initialized, an ad is there at once in every zone,
 * and playing it ends at once as fully watched, through the same callbacks as the SDK.
 */
package jp.maio.sdk.android;

import android.app.Activity;
import android.util.Log;

public class MaioAds {
    private static final String TAG = "MaioAds";
    private static MaioAdsListenerInterface listener = null;

    public static void init(Activity activity, String mediaId, MaioAdsListenerInterface maioAdsListener) {
        Log.i(TAG, "init " + mediaId);
        listener = maioAdsListener;
        listener.onInitialized();
    }

    public static boolean canShow(String zoneId) {
        return listener != null && zoneId != null;
    }

    public static void show(String zoneId) {
        if (!canShow(zoneId)) {
            if (listener != null) listener.onFailed(FailNotificationReason.AD_STOCK_OUT, zoneId);
            return;
        }
        listener.onOpenAd(zoneId);
        // Play time and duration are always passed as 0 here, where the SDK reports the values of
        // the ad that played.
        listener.onFinishedAd(0, false, 0, zoneId);
        listener.onClosedAd(zoneId);
        listener.onChangedCanShow(zoneId, true);  // the zone's next ad
    }
}
