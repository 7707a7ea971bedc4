/*
 * Checks whether the app may write external storage, and asks the user for that permission,
 * through an activity registered beforehand with setContext. getStoragePermission reports the
 * current grant. showStoragePermissionDiarog starts the request, and the answer arrives at the
 * registered activity's permission-result callback under request code 1.
 */
package jp.co.welrovan.game;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Shared by both static methods, so setContext must run before either of them.
     */
    private static Activity mActivity = null;

    private static final String TAG = "BeyondScarlet::";
    /**
     * Holds the result of the latest check; each getStoragePermission call overwrites it before
     * returning.
     */
    private static boolean permission_f = false;

    /**
     * Request code sent with the permission request, so that the result callback can tell this
     * request apart from others.
     */
    public final static int REQUEST_WRITE_PERMISSION = 1;

    public static void setContext(Activity activity) {
        mActivity = activity;
    }

    public static boolean getStoragePermission() {
        if( mActivity == null ) {
            Log.i(TAG, "Activity null return");
            return false;
        }

        if (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {

            if( ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ){

                // 既にパーミッション取得のリクエストがユーザによって拒否されている場合
                // パーミッションが必要な理由を表示すると良い
                permission_f = false;
            }else{
                permission_f = false;
            }

        }else{
            // すでにパーミッション取得済み
            permission_f = true;
        }

        // Returns true only when this check finds the permission granted.
        return permission_f;
    }

    public static void showStoragePermissionDiarog() {
        // パーミッションの取得リクエスト表示
        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(
                mActivity, perms, REQUEST_WRITE_PERMISSION);
    }
}
