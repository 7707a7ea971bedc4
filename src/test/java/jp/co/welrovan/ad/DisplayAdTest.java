/*
 * Robolectric tests that drive MainActivity's static display-ad entry points and then check the
 * views, dialogs and state they leave behind. Private members are reached by reflection: field
 * reads an instance field, adg invokes the package-private slot methods, and statics are read and
 * set by name. Where no network reply comes, SDK listener callbacks are fired by hand, and ad
 * requests are counted from lines logged under the Ads tag.
 */
package jp.co.welrovan.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.socdm.d.adgeneration.ADG;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.co.welrovan.game.AppTestBase;
import jp.co.welrovan.game.MainActivity;
import jp.co.welrovan.game.ShadowMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class DisplayAdTest extends AppTestBase {

    /**
     * Looks only at fields declared on the object's own runtime class, because getDeclaredField
     * does not search superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // initAdgRect/showAdgRect are package-private: the engine reaches them through JNI
    private static void adg(String name, Object... args) throws Exception {
        // initAdgRect takes (id, slot) and showAdgRect takes (visible, id, slot). Both are static,
        // so they are invoked with a null receiver.
        Method m = name.equals("initAdgRect")
                ? MainActivity.class.getDeclaredMethod(name, String.class, int.class)
                : MainActivity.class.getDeclaredMethod(name, boolean.class, String.class, int.class);
        m.setAccessible(true);
        m.invoke(null, args);
    }

    // play-services-ads 8.4.0 logs each loadAd it starts; no ad comes back here
    private static int adRequests() {
        int n = 0;
        // Counts requests that were started, not ads received, so reusing a view without a new
        // load adds nothing.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) if (item.msg.startsWith("Starting ad request")) n++;
        return n;
    }

    private static void idle() {
        // Runs whatever the main looper has queued, so work posted by a click is done before the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aidDialogsShowOnceAndQuitEndsTheGame() {
        MainActivity.showAdWall();
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        // A second call while the wall is up opens no new dialog, so the latest dialog is still
        // the same object.
        MainActivity.showAdWall();
        assertSame(wall, ShadowDialog.getLatestDialog());

        MainActivity.showAidExit();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(wall, exit);
        MainActivity.showAidExit();
        assertSame(exit, ShadowDialog.getLatestDialog());
        // The exit dialog's positive button must reach the engine's cocosEnd native exactly once.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, ShadowMainActivity.heard("cocosEnd").size());
    }

    @Test
    public void amoadIconLoadsIsPlacedShownHiddenAndReloaded() throws Exception {
        String url = activity.getString(R.string.amoad_icon_url);
        MainActivity.setVisibleAmoadIcon(true, 100, 200);
        WebView web = (WebView) getStatic("amoadWebView");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View root = (View) web.getParent();
        assertEquals(View.VISIBLE, root.getVisibility());
        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(p);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        // Positions are in a 640-wide design space scaled by the real screen width, for both
        // margins. On a screen 1080 pixels wide, x 100 gives (int)(100 * 1.6875) = 168.
        assertEquals((int) (100 * (p.x / 640.0f)), lp.leftMargin);
        assertEquals((int) (200 * (p.x / 640.0f)), lp.topMargin);
        assertNotNull(getStatic("amoadUpdateTimer"));

        MainActivity.setVisibleAmoadIcon(false, 0, 0);
        assertEquals(View.INVISIBLE, root.getVisibility());

        // two timer ticks while hidden: showing again reloads at once
        web.loadUrl("about:blank");
        setStatic("amoad_load_wait_counter", 2);
        // The test checks only the reload and the visibility, not where -1, -1 places the icon.
        MainActivity.setVisibleAmoadIcon(true, -1, -1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
    }

    @Test
    public void adgSlotsLoadShowAndCloseButtonsHide() throws Exception {
        adg("initAdgRect", "rect-id", 1);
        RelativeLayout rect = (RelativeLayout) activity.findViewById(R.id.adg_rect);
        ADG ad = (ADG) rect.getChildAt(0);
        assertEquals("rect-id", ad.getLocationId());
        assertTrue(ad.getChildCount() > 0);
        adg("showAdgRect", true, "rect-id", 1);
        assertTrue(ad.isShown());
        adg("showAdgRect", false, "rect-id", 1);
        assertFalse(ad.isShown());

        // Slot numbers map to containers as the found ids show: 1 is the rect, 2 and 3 are the two
        // interstitial boxes, 4 is the header and 5 is the footer.
        adg("initAdgRect", activity.getString(R.string.adg_banner_header_adid), 4);
        adg("initAdgRect", activity.getString(R.string.adg_banner_footer_adid), 5);
        MainActivity.showAdgenerationHeader();
        MainActivity.showAdgenerationFooter();
        View header = ((ViewGroup) activity.findViewById(R.id.adg_header)).getChildAt(0);
        View footer = ((ViewGroup) activity.findViewById(R.id.adg_footer)).getChildAt(0);
        assertTrue(header.isShown() && footer.isShown());
        MainActivity.hideAdgenerationHeader();
        MainActivity.hideAdgenerationFooter();
        assertFalse(header.isShown() || footer.isShown());

        adg("initAdgRect", activity.getString(R.string.adg_inter_one_adid), 2);
        adg("showAdgRect", true, activity.getString(R.string.adg_inter_one_adid), 2);
        MainActivity.initAdgenerationInterstatial();
        MainActivity.showAdgenerationInterstatial();
        View one = ((ViewGroup) activity.findViewById(R.id.adg_inter_one)).getChildAt(0);
        View two = ((ViewGroup) activity.findViewById(R.id.adg_inter_two)).getChildAt(0);
        assertTrue(one instanceof ADG && one.isShown() && two instanceof ADG && two.isShown());
        // The close buttons are the views with the _close ids, and clicking them hides the ads in
        // their boxes.
        activity.findViewById(R.id.adg_inter_one_close).performClick();
        activity.findViewById(R.id.adg_inter_two_close).performClick();
        assertFalse(one.isShown() || two.isShown());
    }

    @Test
    public void adgSlotInitAgainReplacesItsAdUnderTheCloseButton() throws Exception {
        adg("initAdgRect", "first", 3);
        adg("initAdgRect", "second", 3);
        ViewGroup two = (ViewGroup) activity.findViewById(R.id.adg_inter_two);
        // After a second init the box has two children: the new ad at index 0 and the close button
        // last, so the button is drawn over the ad.
        assertEquals(2, two.getChildCount());
        assertEquals("second", ((ADG) two.getChildAt(0)).getLocationId());
        assertSame(activity.findViewById(R.id.adg_inter_two_close), two.getChildAt(1));
    }

    @Test
    public void admobBannersAreMadeOnceLoadAndShowOrHide() throws Exception {
        MainActivity.showAdmobHeader("header-unit");
        MainActivity.showAdmobFooter("footer-unit");
        AdView header = (AdView) getStatic("mAdmobHeaderView");
        AdView footer = (AdView) getStatic("mAdmobFooterView");
        assertEquals("header-unit", header.getAdUnitId());
        assertEquals("footer-unit", footer.getAdUnitId());
        assertTrue(header.isShown() && footer.isShown());
        assertEquals(2, adRequests());
        MainActivity.hideAdmobHeader();
        MainActivity.hideAdmobFooter();
        assertFalse(header.isShown() || footer.isShown());
        MainActivity.showAdmobHeader("header-unit");
        // Showing a banner again reuses the same view and, as the count below shows, starts no new
        // request.
        assertSame(header, getStatic("mAdmobHeaderView"));
        assertTrue(header.isShown());
        assertEquals(2, adRequests());
    }

    @Test
    public void admobInterstitialLoadsReportsReloadsAndShows() throws Exception {
        MainActivity.initAdmobInterstatial("inter-unit");
        InterstitialAd ad = (InterstitialAd) field(getStatic("mAdmobInterstitialHelper"), "interstitialAd");
        assertEquals("inter-unit", ad.getAdUnitId());
        assertEquals(1, adRequests());
        assertFalse(MainActivity.isReadyAdmobInterstatial());
        ad.getAdListener().onAdLoaded();  // the SDK's part
        assertTrue(MainActivity.isReadyAdmobInterstatial());
        // A reload while the SDK's last load is unanswered is queued by the SDK, not started at once.
        MainActivity.forceReloadAdmobInterstatial();
        assertFalse(MainActivity.isReadyAdmobInterstatial());
        ad.getAdListener().onAdLoaded();
        MainActivity.showAdmobInterstatial();
        // Showing uses up the loaded ad, so readiness stays false until the SDK reports another
        // load.
        assertFalse(MainActivity.isReadyAdmobInterstatial());
    }

    @Test
    public void admobNativeLoadsInRectRootAndShowsOrHides() throws Exception {
        MainActivity.initAdmobNativeAd("native-unit");
        LinearLayout root = (LinearLayout) getStatic("mAdmobRectViewRoot");
        NativeExpressAdView ad = (NativeExpressAdView) root.getChildAt(0);
        assertEquals("native-unit", ad.getAdUnitId());
        assertEquals(1, adRequests());
        // The native ad loads hidden and appears only when showAdmobNativeAd is called.
        assertFalse(ad.isShown());
        MainActivity.showAdmobNativeAd();
        assertTrue(ad.isShown());
        MainActivity.hideAdmobNativeAd();
        assertFalse(ad.isShown());
    }

    @Test
    public void appLovinNativeLoadsInItsRootAndShowsOrHides() throws Exception {
        MainActivity.initAppLovinRect();
        AppLovinNativeHelper helper = MainActivity.applovinNativeHelper;
        MaxNativeAdView view = new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(new FrameLayout(activity)).build(), activity);
        ((MaxNativeAdListener) field(helper, "listener")).onNativeAdLoaded(view, null);  // the SDK's part
        // The view handed to the loaded callback is the one that is then shown and hidden, and a
        // load alone leaves it hidden.
        assertFalse(view.isShown());
        MainActivity.showAppLovinRect(true);
        assertTrue(view.isShown());
        MainActivity.showAppLovinRect(false);
        assertFalse(view.isShown());
    }
}
