/*
 * Runs once per process when the application is created. It starts automatic session tracking,
 * then reads a token and a test-mode flag from string resources to build the Adjust configuration
 * and starts the SDK with it. The flag chooses between the production and sandbox environments.
 */
package jp.co.welrovan.game;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.igaworks.IgawCommon;

import jp.co.welrovan.adv.slg.belovedyou.R;

public class MainApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        IgawCommon.autoSessionTracking(this);

        String token = getString(R.string.adjust_token);
        String is_test_mode = getString(R.string.adjust_is_test_mode);

        // Only the exact string "false" selects production; any other value, such as "False" or
        // "0", selects sandbox.
        String env = is_test_mode.equals("false") ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
        Log.i("Adjust::", "Adjust: token="+token+" is_test_mode="+is_test_mode);

        AdjustConfig config = new AdjustConfig(this, token, env);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
    }
}
