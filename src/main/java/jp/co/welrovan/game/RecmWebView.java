/*
 * loadurl builds the web view layer the first time and reuses it for later URLs, and is_show
 * records whether the layer is up. goBack walks the page history and closes the layer when there
 * is none left. close removes and destroys the view. addLayer and removeLayer are shared with the
 * reward page.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The app wall: a full-screen web view layer over the game.
public class RecmWebView {
    private static final String TAG = "RecmWebView";
    public static boolean is_show = false;
    private static WebView mWebView = null;

    public static void loadurl(final Activity activity, final String url) {
        // Creating and loading the web view happen on the UI thread, so is_show becomes true only
        // when this runnable runs, not when loadurl returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "loadurl: " + url);
                if (mWebView == null) {
                    mWebView = addLayer(activity, new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String link) {
                            // Web pages stay in the wall; other links (e.g. the store's) go to their app.
                            if (link.startsWith("http://") || link.startsWith("https://")) return false;
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            } catch (ActivityNotFoundException e) {
                                Log.w(TAG, "no app for " + link);
                            }
                            // Returning true tells the web view the link is handled even when no
                            // app could open it, so the page never tries to load it.
                            return true;
                        }
                    });
                }
                mWebView.loadUrl(url);
                is_show = true;
            }
        });
    }

    // Goes back in the wall's history; closes the wall when there is none.
    public static void goBack() {
        if (mWebView == null) return;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            close();
        }
    }

    static void close() {
        if (mWebView == null) return;
        removeLayer(mWebView);
        // Clearing the field lets the next loadurl build a fresh layer.
        mWebView = null;
        is_show = false;
    }

    // A full-screen web view over the game whose links go to client (the wall's and the reward page's layer).
    static WebView addLayer(Activity activity, WebViewClient client) {
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(client);
        // addContentView stacks the view above the existing content, so it covers the game until
        // it is removed.
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void removeLayer(WebView view) {
        ((ViewGroup) view.getParent()).removeView(view);
        // The view is destroyed after it leaves its parent, and it must not be used afterwards.
        view.destroy();
    }
}
