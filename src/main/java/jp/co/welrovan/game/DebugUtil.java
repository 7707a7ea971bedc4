/*
 * Writes one info log line saying whether the app was built debuggable, read from the application
 * info's flag bits.
 */
package jp.co.welrovan.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DebugUtil";

    // Logs whether this build is debuggable.
    public static void init(Context context) {
        Log.i(TAG, "debuggable=" + ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
    }
}
