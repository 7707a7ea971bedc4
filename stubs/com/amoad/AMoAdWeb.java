// Stand-in for the AMoAd SDK (not served): no network; a link followed from an ad page opens in the browser.
package com.amoad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class AMoAdWeb {
    public static void prepareAd(Context context) {
        AMoAdLogger.getInstance().log("prepareAd " + context.getPackageName());
    }

    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        AMoAdLogger.getInstance().log("open " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
        return true;
    }
}
