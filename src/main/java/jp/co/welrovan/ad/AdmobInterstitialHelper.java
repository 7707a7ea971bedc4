/*
 * Holds one Admob interstitial whose loaded flag is the only readiness the engine reads.
 * initAdmobInterstatial must run before show; it creates the ad and starts the first load, and
 * each close starts the next.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Admob interstitial: loads on init, reloads after it is closed or when asked.
public class AdmobInterstitialHelper {
    private static final String TAG = "AdmobInterstitial";

    private final Activity activity;
    private InterstitialAd interstitialAd = null;
    private volatile boolean is_loaded = false;  // read from the engine's thread

    public AdmobInterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAdmobInterstatial(String unitId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded");
                is_loaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load leaves is_loaded false and starts no retry; only a close or
                // forceReloadAdmobInterstatial loads again.
                Log.i(TAG, "onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed");
                load();
            }
        });
        load();
    }

    private void load() {
        // The flag is cleared before each load, so a reload drops a loaded ad and the engine sees
        // not-ready until onAdLoaded.
        is_loaded = false;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isReadyAdmobInterstatial() {
        return is_loaded;
    }

    public void forceReloadAdmobInterstatial() {
        if (interstitialAd != null) load();
    }

    public void showAdmobInterstatial() {
        Log.i(TAG, "showAdmobInterstatial ready=" + is_loaded);
        if (!is_loaded) return;
        // Cleared before show so that a second call during the ad does nothing; onAdClosed then
        // loads the next.
        is_loaded = false;
        interstitialAd.show();
    }
}
