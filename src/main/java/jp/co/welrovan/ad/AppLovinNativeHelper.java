/*
 * Shows a MAX native ad, rendered by the SDK's template view, inside a LinearLayout root. init
 * hides the root, tears down any earlier loader and the ad it holds, then builds a loader for the
 * unit id in resources and loads. When the ad arrives, its view replaces the root's children. show
 * and hide only change visibility, and resume and pause only log.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import jp.co.welrovan.adv.slg.belovedyou.R;

// AppLovin MAX native ad (template) in the rect root; the root is hidden until shown.
public class AppLovinNativeHelper {
    private static final String TAG = "AppLovinNativeHelper";

    private Activity activity;
    private LinearLayout root = null;
    private MaxNativeAdLoader loader = null;
    private MaxAd nativeAd = null;

    private final MaxNativeAdListener listener = new MaxNativeAdListener() {
        @Override
        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
            Log.i(TAG, "onNativeAdLoaded");
            // A newer ad from the same loader frees the one it replaces, so at most one ad is
            // held.
            if (nativeAd != null) loader.destroy(nativeAd);
            nativeAd = ad;
            root.removeAllViews();
            root.addView(nativeAdView);
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            Log.i(TAG, "onNativeAdLoadFailed " + adUnitId + " " + error.getMessage());
        }
    };

    public AppLovinNativeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only loaders made by a later init use the new activity; the current loader keeps the old
     * one.
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void init(LinearLayout root) {
        this.root = root;
        root.setVisibility(View.INVISIBLE);
        if (loader != null) {
            if (nativeAd != null) loader.destroy(nativeAd);
            loader.destroy();
            // Cleared so that the next onNativeAdLoaded does not destroy, through the new loader,
            // an ad that loader never made.
            nativeAd = null;
        }
        loader = new MaxNativeAdLoader(activity.getString(R.string.applovin_native_unit_id), activity);
        loader.setNativeAdListener(listener);
        loader.loadAd();
    }

    public void show() {
        if (root != null) root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (root != null) root.setVisibility(View.INVISIBLE);
    }

    // MAX native ads have no pause/resume of their own
    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }
}
