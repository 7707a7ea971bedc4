/* Stand-in for the Chartboost ad SDK's purchase tracking (not served): no network; the event is logged. */
package com.chartboost.sdk.Tracking;

import android.util.Log;

public class CBAnalytics {
    private static final String TAG = "CBAnalytics";

    public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price, String currency,
                                                          String productID, String purchaseData, String purchaseSignature) {
        Log.i(TAG, "trackInAppGooglePlayPurchaseEvent " + productID + " " + price + " " + currency + " " + title);
    }
}
