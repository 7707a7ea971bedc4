/*
 * Checks the WebView layers MainActivity adds on request. Local asset panels go into the web view
 * root, while the RecmWebView wall and the reward page go on top of the content view. Both layers
 * are closed after each test because their is_show flags are static. Back-key handling is driven
 * with real key events through dispatchKeyEvent, a down followed by an up.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** The local HTML panels, the app wall, the reward page and the back key over them. */
public class WebViewJobsTest extends AppTestBase {
    @After
    public void closeLayers() {
        RecmWebView.close();
        RewardWebView.close();
    }

    private View topLayer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content frame is drawn on top, and both web layers are added
        // there.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private boolean back(int action) {
        // The result tells whether the activity consumed that back-key action.
        return activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void localPanelsArePlacedStackedLinkedAndRemovedByTag() throws Exception {
        // Positions are given in a 320-wide space. Width and left margin scale to the screen, but
        // the top margin does not. On a 640-pixel screen the scale is 2, so width 160 becomes 320
        // and left 10 becomes 20, while top stays 20.
        MainActivity.ServiceRequestLocalLeft("help", 10, 20, 160, 40, 1);
        MainActivity.ServiceRequestLocalCenter("news", 0, 0, 320, 80, 2);
        LinearLayout root = (LinearLayout) getStatic("mWebViewRoot");
        assertEquals(2, root.getChildCount());
        WebView left = (WebView) root.getChildAt(0);
        // The name becomes an asset path with .html appended.
        assertEquals("file:///android_asset/help.html", shadowOf(left).getLastLoadedUrl());
        float scale = activity.getResources().getDisplayMetrics().widthPixels / 320f;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) left.getLayoutParams();
        assertEquals((int) (160 * scale), lp.width);
        assertEquals((int) (10 * scale), lp.leftMargin);
        assertEquals(20, lp.topMargin);

        assertTrue(shadowOf(left).getWebViewClient().shouldOverrideUrlLoading(left, "natives://example.com/a"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a", browser.getDataString());

        // The last argument of the request calls is the tag, so 1 is the left panel. ServiceExist
        // gives 1 or 0, and ServiceRemove removes only the panel with that tag.
        assertEquals(1, MainActivity.ServiceExist(1));
        MainActivity.ServiceRemove(1);
        assertEquals(0, MainActivity.ServiceExist(1));
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void wallShowsUrlAndBackGoesBackInItThenClosesIt() {
        MainActivity.showRecmWebView("https://wall.example/top");
        WebView wall = (WebView) topLayer();
        assertEquals("https://wall.example/top", shadowOf(wall).getLastLoadedUrl());
        assertTrue(RecmWebView.is_show);
        // Two history entries let the page go back, so the first back press goes back inside the
        // wall.
        shadowOf(wall).pushEntryToHistory("https://wall.example/top");
        shadowOf(wall).pushEntryToHistory("https://wall.example/app"); // the user followed a link

        // Both the down and the up are consumed, but only one goBack happens for the pair.
        assertTrue(back(KeyEvent.ACTION_DOWN));
        assertTrue(back(KeyEvent.ACTION_UP));
        assertEquals(1, shadowOf(wall).getGoBackInvocations());
        assertTrue(RecmWebView.is_show);

        // The next up closes the wall and removes it without finishing the activity.
        back(KeyEvent.ACTION_UP);
        assertFalse(RecmWebView.is_show);
        assertTrue(topLayer() != wall);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rewardPageActionsReachTheEngineAndCloseCloses() {
        MainActivity.showRewardWebView("https://reward.example/offer");
        WebView page = (WebView) topLayer();
        assertEquals("https://reward.example/offer", shadowOf(page).getLastLoadedUrl());
        String[][] actions = {{"complete", "onRewardCompleteFromRewardWebView"},
                {"reload", "onReloadFromRewardWebView"}, {"download", "onGotoDLPageFromRewardWebView"}};
        for (String[] a : actions) {
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "reward://" + a[0]));
            assertEquals(a[1], 1, ShadowMainActivity.heard(a[1]).size());
        }
        assertTrue(RewardWebView.is_show);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "reward://close");
        // close calls onCloseFromRewardWebView once with no arguments, then clears is_show and
        // removes the page.
        assertEquals(Collections.singletonList(Collections.emptyList()), ShadowMainActivity.heard("onCloseFromRewardWebView"));
        assertFalse(RewardWebView.is_show);
        assertTrue(topLayer() != page);
    }

    @Test
    public void backIsSwallowedUnderTheRewardPageAndOtherwiseGoesOnToTheEngine() {
        MainActivity.showRewardWebView("https://reward.example/offer");
        // Under the reward page both key actions are consumed and the page stays open.
        assertTrue(back(KeyEvent.ACTION_DOWN));
        assertTrue(back(KeyEvent.ACTION_UP));
        assertTrue(RewardWebView.is_show);
        assertFalse(activity.isFinishing());

        RewardWebView.close();
        // With no layer open, the same pair of key events ends with the activity finishing.
        back(KeyEvent.ACTION_DOWN);
        back(KeyEvent.ACTION_UP);
        assertTrue(activity.isFinishing());
    }
}
