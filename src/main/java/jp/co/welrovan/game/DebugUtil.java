package jp.co.welrovan.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DebugUtil";
    static boolean debuggable = false;

    // Notes whether this build is debuggable (for logging).
    public static void init(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Log.i(TAG, "debuggable=" + debuggable);
    }
}
