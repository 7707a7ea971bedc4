/*
 * Shows one Admob native express ad of medium rectangle size inside a LinearLayout root. init
 * clears the root, hides it, adds a new ad view and loads it. show and hide only change the root's
 * visibility, so an ad can load while hidden and appear when shown. Every call after the
 * constructor does nothing until init has given the helper a root and a view.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

// Admob native express ad in the rect root; the root is hidden until shown.
public class AdmobNativeHelper {
    private static final String TAG = "AdmobNativeHelper";

    private final Activity activity;
    private NativeExpressAdView adView = null;
    private LinearLayout root = null;

    public AdmobNativeHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(String unitId, LinearLayout root) {
        this.root = root;
        root.setVisibility(View.INVISIBLE);
        // Calling init again replaces the earlier ad view with a new one and a new load.
        root.removeAllViews();
        adView = new NativeExpressAdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "onAdFailedToLoad " + errorCode);
            }
        });
        root.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        if (root != null) root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (root != null) root.setVisibility(View.INVISIBLE);
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void pause() {
        if (adView != null) adView.pause();
    }
}
