// Stand-in for the IGAWorks SDK's IgawCommon (not served): no network; keeps the user id and whether a
// session is open, and logs.
package com.igaworks;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class IgawCommon {
    private static final String TAG = "IgawCommon";
    static String userId = null;
    static boolean inSession = false;

    /**
     * Only logs, where IGAWorks starts and ends sessions as activities resume and pause.
     */
    public static void autoSessionTracking(Application application) {
        Log.i(TAG, "autoSessionTracking");
    }

    public static void setUserId(Context context, String id) {
        userId = id;
        Log.i(TAG, "setUserId: " + id);
    }

    public static void startSession(Context context) {
        inSession = true;
        Log.i(TAG, "startSession: " + userId);
    }

    public static void endSession() {
        inSession = false;
        Log.i(TAG, "endSession");
    }
}
