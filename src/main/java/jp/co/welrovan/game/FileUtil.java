/*
 * Two static helpers: an id that lasts for the install, kept in app-private storage, and the
 * display's full pixel size. setContext must be called before createUUID, because createUUID reads
 * and writes the id file through the stored context.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.UUID;

public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final String UUID_FILE = "uuid";
    private static Context mContext = null;

    public static void setContext(Context context) {
        mContext = context;
    }

    // One id per install: made on the first call, then read back from the app's private storage.
    public static synchronized String createUUID() {
        try {
            // A missing file makes openFileInput throw, which reaches the catch below, and then a
            // new id is made.
            BufferedReader in = new BufferedReader(new InputStreamReader(mContext.openFileInput(UUID_FILE), "UTF-8"));
            try {
                String id = in.readLine();
                // An empty file gives a null line, which also falls through to making a new id.
                if (id != null) return id;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.i(TAG, "createUUID: no id yet");
        }
        String id = UUID.randomUUID().toString();
        try {
            OutputStream out = mContext.openFileOutput(UUID_FILE, Context.MODE_PRIVATE);
            try {
                out.write(id.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // If writing fails, the new id is still returned, so the next call will make a
            // different one.
            Log.w(TAG, "createUUID: not saved", e);
        }
        return id;
    }

    // The display's real size in pixels, system bars included.
    public static Point getRealSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }
}
