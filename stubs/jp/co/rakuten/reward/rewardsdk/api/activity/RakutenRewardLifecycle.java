// Stand-in for the Rakuten Reward SDK's RakutenRewardLifecycle (not served): no session to keep; logs.
package jp.co.rakuten.reward.rewardsdk.api.activity;

import android.app.Activity;
import android.util.Log;

public class RakutenRewardLifecycle {
    private static final String TAG = "RakutenRewardLifecycle";

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
