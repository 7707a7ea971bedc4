// Stand-in for the IGAWorks LiveOps SDK's IgawLiveOps (not served): no network, no push; logs.
package com.igaworks.liveops;

import android.content.Context;
import android.util.Log;

public class IgawLiveOps {
    private static final String TAG = "IgawLiveOps";

    public static void initialize(Context context) {
        Log.i(TAG, "initialize");
    }

    public static void setNotificationIconStyle(Context context, String smallIcon, String largeIcon, int color) {
        Log.i(TAG, "setNotificationIconStyle: " + smallIcon + ", " + largeIcon);
    }

    public static void resume(Context context) {
        Log.i(TAG, "resume");
    }
}
