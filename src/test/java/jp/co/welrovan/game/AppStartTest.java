/*
 * Checks what starting MainActivity through AppTestBase leaves behind: the application class, the
 * Adjust sandbox log, every view root attached to a parent, the ad views with their close
 * listeners, and the ad controllers. The first test then creates every movie, native and rect
 * helper, so that the later pause, stop, restart, start, resume and destroy calls pass through
 * each of them. The second test checks that the static amoad views outlive a destroyed activity
 * and move into the next activity.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import jp.co.welrovan.ad.BaseHelper;
import jp.co.welrovan.adv.slg.belovedyou.R;

/** The app starts from the manifest, builds all its layers and runs its whole life cycle. */
public class AppStartTest extends AppTestBase {
    @Test
    public void startBuildsEveryLayerAndLifeCycleRunsThrough() throws Exception {
        assertTrue(activity.getApplication() instanceof MainApplication);
        boolean sandbox = false;
        // Any Adjust log line starting with SANDBOX counts. The OR means one match anywhere in the
        // log is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) sandbox |= item.msg.startsWith("SANDBOX");
        assertTrue("adjust_is_test_mode is not \"false\", so Adjust runs in the sandbox", sandbox);

        // The loading frame starts hidden and is shown only when asked for.
        assertEquals(View.INVISIBLE, ((View) getStatic("mNowLoadingFrame")).getVisibility());
        for (String root : new String[] {"mWebViewRoot", "mVideoViewRoot", "mAdmobHeaderViewRoot", "mAdmobFooterViewRoot",
                "mAdmobRectViewRoot", "mAppLovinRectViewRoot", "mAmoadViewRoot"}) {
            assertNotNull(root, ((View) getStatic(root)).getParent());
        }
        assertEquals(1, ((LinearLayout) getStatic("mAmoadViewRoot")).getChildCount());
        for (int id : new int[] {R.id.adg_rect, R.id.adg_inter_one, R.id.adg_inter_two, R.id.adg_header, R.id.adg_footer}) {
            assertNotNull(activity.findViewById(id));
        }
        assertNotNull(shadowOf((View) activity.findViewById(R.id.adg_inter_one_close)).getOnClickListener());
        assertNotNull(shadowOf((View) activity.findViewById(R.id.adg_inter_two_close)).getOnClickListener());
        assertNotNull(getStatic("aidAdController"));
        assertNotNull(getStatic("aidTextAdController"));
        assertNotNull(activity.mChartboostHelper);

        // every helper that can exist, so that each life-cycle step reaches them all
        for (int type : new int[] {BaseHelper.AD_MOVIE_TYPE_Adcolony, BaseHelper.AD_MOVIE_TYPE_Maio, BaseHelper.AD_MOVIE_TYPE_Vungle,
                BaseHelper.AD_MOVIE_TYPE_Smaad, BaseHelper.AD_MOVIE_TYPE_Admob, BaseHelper.AD_MOVIE_TYPE_AppLovin}) {
            // Every type goes through the direct init path. The ADFURIKUN path below takes neither
            // a type nor a unit, so it gets 0 and null.
            MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, type, "unit");
        }
        MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_ADFURIKUN, 0, null);
        MainActivity.initAdmobNativeAd("unit");
        MainActivity.initAppLovinRect();

        Intent intent = new Intent("from.notification");
        controller.newIntent(intent);
        // assertSame shows that newIntent replaces the activity's intent with the very object that
        // was passed.
        assertSame(intent, activity.getIntent());
        // The helpers go through a pause and stop, come back, and are paused and stopped a second
        // time before destroy.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void secondStartInTheSameProcessShowsTheAmoadIconInTheNewActivity() throws Exception {
        // The first activity is destroyed while the static amoad views still belong to it. The
        // context and parent checks show that the icon call rebuilds them inside the second
        // activity.
        controller.pause().stop().destroy();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.setVisibleAmoadIcon(true, 100, 200);
        LinearLayout root = (LinearLayout) getStatic("mAmoadViewRoot");
        assertSame(second, root.getContext());
        assertSame(root, ((View) getStatic("amoadWebView")).getParent());
        assertTrue(root.isShown());
    }
}
