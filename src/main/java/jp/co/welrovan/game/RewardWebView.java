/*
 * Runs the reward page in the same kind of layer as the wall, built with RecmWebView's helpers,
 * but keeps its own view and is_show flag so the two layers are tracked apart. Every link the page
 * follows passes through onAction, which turns reward-scheme links into calls on MainActivity.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The reward page: a full-screen web view layer over the game. The page's actions are links of the
// "reward" scheme, handed on to the engine:
//   reward://close    -> onCloseFromRewardWebView (and the layer closes)
//   reward://complete -> onRewardCompleteFromRewardWebView
//   reward://reload   -> onReloadFromRewardWebView
//   reward://download -> onGotoDLPageFromRewardWebView
public class RewardWebView {
    private static final String TAG = "RewardWebView";
    private static final String SCHEME = "reward";
    public static boolean is_show = false;
    private static WebView mWebView = null;

    public static void loadurl(final Activity activity, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "loadurl: " + url);
                if (mWebView == null) {
                    mWebView = RecmWebView.addLayer(activity, new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String link) {
                            // Returning true stops the web view from loading the link, while false
                            // lets ordinary web links load inside the layer.
                            return onAction(Uri.parse(link));
                        }
                    });
                }
                mWebView.loadUrl(url);
                is_show = true;
            }
        });
    }

    private static boolean onAction(Uri uri) {
        if (!SCHEME.equals(uri.getScheme())) return false;
        String action = uri.getHost();
        Log.i(TAG, "action: " + action);
        if ("close".equals(action)) {
            // The layer is removed before MainActivity hears of the close.
            close();
            MainActivity.onCloseFromRewardWebView();
        } else if ("complete".equals(action)) {
            MainActivity.onRewardCompleteFromRewardWebView();
        } else if ("reload".equals(action)) {
            MainActivity.onReloadFromRewardWebView();
        } else if ("download".equals(action)) {
            MainActivity.onGotoDLPageFromRewardWebView();
        }
        // Any reward link counts as handled, even one with an unknown action, so such a link never
        // loads.
        return true;
    }

    static void close() {
        if (mWebView == null) return;
        RecmWebView.removeLayer(mWebView);
        mWebView = null;
        is_show = false;
    }
}
