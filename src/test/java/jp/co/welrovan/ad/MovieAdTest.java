/*
 * Tests the movie-ad entries of MainActivity in the engine's order of calls: init a helper, poll
 * its state and readiness by request code, show, and check which finish native the shadow activity
 * heard with which (shown, reqCode) pair. For SDKs that report asynchronously, the listeners are
 * pulled out by reflection and fired by hand in the order a real playback would fire them. ends
 * builds the expected argument pairs, and order gives the sequence of natives that were heard.
 */
package jp.co.welrovan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.co.welrovan.game.AppTestBase;
import jp.co.welrovan.game.MainActivity;
import jp.co.welrovan.game.ShadowMainActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

/** The movie ads and Chartboost, through MainActivity's static entries as the engine calls them. */
public class MovieAdTest extends AppTestBase {
    /**
     * Reads a field declared on c rather than on o's runtime class, so it works for a static field
     * when o is null.
     */
    private static Object field(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private Object helper(String name) throws Exception {
        // The movie helpers are instance fields of the test's activity.
        return field(MainActivity.class, activity, name);
    }

    private static void init(int type, String id) {
        // Direct init chooses the network by type; Adfurikun has its own init kind, used further
        // down.
        MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, type, id);
    }

    private static List<List<Object>> heard(String name) {
        return ShadowMainActivity.heard(name);
    }

    private static List<List<Object>> ends(Object... shownAndReq) {
        List<List<Object>> list = new ArrayList<>();
        // Pairs consecutive arguments and expects an even count: ends(true, 1, false, 2) gives
        // [[true, 1], [false, 2]].
        for (int i = 0; i < shownAndReq.length; i += 2) list.add(Arrays.asList(shownAndReq[i], shownAndReq[i + 1]));
        return list;
    }

    /** The names of the natives heard that start with prefix, in order. */
    private static List<Object> order(String prefix) {
        List<Object> names = new ArrayList<>();
        // Each entry of calls holds the native's name first, followed by its arguments.
        for (Object[] call : ShadowMainActivity.calls) if (((String) call[0]).startsWith(prefix)) names.add(call[0]);
        return names;
    }

    @Test
    public void adColonyPlaysTheZoneOfTheReqCodeAndAsksForTheNext() {
        init(BaseHelper.AD_MOVIE_TYPE_Adcolony, null);
        assertEquals(0, MainActivity.getAdColonyState(1));
        assertTrue(MainActivity.isReadyAdColony(1));
        MainActivity.showAdColony(1);
        assertEquals(ends(true, 1), heard("onAdColonyAdFinished"));
        // The helper is still ready after playing, because it asks for the next ad right away.
        assertTrue(MainActivity.isReadyAdColony(1));
    }

    @Test
    public void maioPlays() {
        init(BaseHelper.AD_MOVIE_TYPE_Maio, null);
        assertEquals(0, MainActivity.getMaioState(1));
        assertTrue(MainActivity.isReadyMaio(1));
        MainActivity.showMaio(1);
        assertEquals(ends(true, 1), heard("onMaioAdFinished"));
    }

    @Test
    public void vunglePlays() {
        init(BaseHelper.AD_MOVIE_TYPE_Vungle, null);
        assertEquals(0, MainActivity.getVungleState());
        assertTrue(MainActivity.isReadyVungle());
        MainActivity.showVungle(2);
        assertEquals(ends(true, 2), heard("onVungleAdFinished"));
    }

    @Test
    public void smaadPlaysThenClosesItsEndCard() {
        init(BaseHelper.AD_MOVIE_TYPE_Smaad, null);
        assertEquals(0, MainActivity.getSmaadState(3));
        assertTrue(MainActivity.isReadySmaad(3));
        MainActivity.showSmaad(3);
        assertEquals(ends(true, 3), heard("onSmaadAdFinished"));
        // order checks the sequence, not only presence: the finish must come before the end card
        // closes.
        assertEquals(Arrays.asList("onSmaadAdFinished", "onSmaadCloseEndCard"), order("onSmaad"));
    }

    @Test
    public void adfurikunPlays() {
        MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_ADFURIKUN, 0, null);
        assertEquals(0, MainActivity.getAdfurikunState());
        assertTrue(MainActivity.isReadyAdfurikun());
        MainActivity.showAdfurikun(4);
        assertEquals(ends(true, 4), heard("onAdfurikunAdFinished"));
    }

    @Test
    public void admobPlaysWhenTheSdkLoadsAndRewards() throws Exception {
        init(BaseHelper.AD_MOVIE_TYPE_Admob, "unit");
        // Unlike the networks above, AdMob reads STATE_LOADING until its listener reports a load.
        assertEquals(BaseHelper.STATE_LOADING, MainActivity.getAdmobRewardVideoState());
        Object h = helper("admobRewardVideoHelper");
        RewardedVideoAdListener sdk = ((RewardedVideoAd) field(h.getClass(), h, "rewardedVideoAd")).getRewardedVideoAdListener();
        sdk.onRewardedVideoAdLoaded();
        assertEquals(0, MainActivity.getAdmobRewardVideoState());
        assertTrue(MainActivity.isReadyAdmobRewardVideo());
        MainActivity.showAdmobRewardVideo(5);
        // Showing alone reports nothing; the finish comes only after the SDK reports the reward
        // and then the close.
        assertTrue(heard("onAdmobRewardVideoFinished").isEmpty());
        sdk.onRewarded(null);
        sdk.onRewardedVideoAdClosed();
        assertEquals(ends(true, 5), heard("onAdmobRewardVideoFinished"));
        // Once the ad closes, the helper is loading the next ad again.
        assertEquals(BaseHelper.STATE_LOADING, MainActivity.getAdmobRewardVideoState());
    }

    @Test
    public void appLovinPlaysWhenTheSdkLoadsAndTheVideoIsWatched() throws Exception {
        init(BaseHelper.AD_MOVIE_TYPE_AppLovin, null);
        assertEquals(BaseHelper.STATE_LOADING, MainActivity.getAppLovinRewardVideoState());
        Object h = helper("appLovinRewardVideoHelper");
        ((AppLovinAdLoadListener) field(h.getClass(), h, "loadListener")).adReceived(null);
        assertEquals(0, MainActivity.getAppLovinRewardVideoState());
        assertTrue(MainActivity.isReadyAppLovinRewardVideo());
        MainActivity.showAppLovinRewardVideo(6);
        ((AppLovinAdVideoPlaybackListener) field(h.getClass(), h, "playbackListener")).videoPlaybackEnded(null, 100, true);
        ((AppLovinAdDisplayListener) field(h.getClass(), h, "displayListener")).adHidden(null);
        // The finish is heard only after both the playback-ended call (100, true) and the hide.
        assertEquals(ends(true, 6), heard("onAppLovinRewardVideoFinished"));
    }

    @Test
    public void showWithNoHelperOrNoAdEndsNotShown() {
        // Before any init there is no AdColony helper, so the state reads -1.
        assertEquals(-1, MainActivity.getAdColonyState(0));
        assertFalse(MainActivity.isReadyVungle());
        MainActivity.showAdColony(1);
        MainActivity.showMaio(2);
        MainActivity.showVungle(3);
        MainActivity.showSmaad(4);
        MainActivity.showAdfurikun(5);
        MainActivity.showAdmobRewardVideo(6);
        MainActivity.showAppLovinRewardVideo(7);
        MainActivity.showCBMovie(8);  // helper made at start, nothing cached
        init(BaseHelper.AD_MOVIE_TYPE_Admob, "unit");  // helper, but nothing loaded
        MainActivity.showAdmobRewardVideo(9);
        assertEquals(ends(false, 1), heard("onAdColonyAdFinished"));
        assertEquals(ends(false, 2), heard("onMaioAdFinished"));
        assertEquals(ends(false, 3), heard("onVungleAdFinished"));
        assertEquals(ends(false, 4), heard("onSmaadAdFinished"));
        assertEquals(ends(false, 5), heard("onAdfurikunAdFinished"));
        // The two AdMob shows report in call order: 6 with no helper, then 9 with a helper that
        // has nothing loaded.
        assertEquals(ends(false, 6, false, 9), heard("onAdmobRewardVideoFinished"));
        assertEquals(ends(false, 7), heard("onAppLovinRewardVideoFinished"));
        // Every show here ends with exactly one finish call carrying false and its own request
        // code.
        assertEquals(ends(false, 8), heard("onCBAdFinished"));
    }

    @Test
    public void maioShowsTheHighZoneElseTheLowOneAndTellsWhichAreReady() throws Exception {
        init(BaseHelper.AD_MOVIE_TYPE_Maio, null);
        String[] zones = activity.getResources().getStringArray(R.array.maio_zone_ids);  // 0 high, 0 low, ...
        // Maio keeps its listener in a static field on MaioAds, so it is read with a null object.
        MaioAdsListenerInterface sdk = (MaioAdsListenerInterface) field(MaioAds.class, null, "listener");
        assertEquals(0, MainActivity.getMaioState(0));
        sdk.onChangedCanShow(zones[0], false);
        assertEquals(2, MainActivity.getMaioState(0));
        // With the high zone turned off, the low zone still plays, which gives the first (true,
        // 0).
        MainActivity.showMaio(0);  // the low zone plays
        sdk.onChangedCanShow(zones[1], false);
        assertEquals(1, MainActivity.getMaioState(0));
        assertFalse(MainActivity.isReadyMaio(0));
        // With both zones off, the show reports (false, 0).
        MainActivity.showMaio(0);  // neither
        sdk.onChangedCanShow(zones[0], true);
        assertEquals(3, MainActivity.getMaioState(0));
        MainActivity.showMaio(0);  // the high zone plays
        // Once the high zone can show again, it plays, which gives the last (true, 0).
        assertEquals(ends(true, 0, false, 0, true, 0), heard("onMaioAdFinished"));
        // Zone changes for code 0 leave request code 1 at state 0.
        assertEquals(0, MainActivity.getMaioState(1));
    }

    @Test
    public void aReqCodeWithNoZoneHasNoAd() {
        List<String> zones = Arrays.asList("0h", "0l", "1h", "1l");
        // Zones are listed in pairs per request code, high then low, so code 1 maps to 1h and 1l.
        assertEquals("1h", BaseHelper.getZoneIdByReqCode(zones, 1, BaseHelper.MOVIE_PRIORITY_HIGH));
        assertEquals("1l", BaseHelper.getZoneIdByReqCode(zones, 1, BaseHelper.MOVIE_PRIORITY_LOW));
        // A priority of 0 matches neither constant, since it gives 0l rather than a zone of code
        // 1.
        assertEquals("0l", BaseHelper.getZoneIdByReqCode(zones, 1, 0));
        // Code 2 has no pair in this four-entry list, and a negative code has none either, so both
        // give null.
        assertNull(BaseHelper.getZoneIdByReqCode(zones, 2, BaseHelper.MOVIE_PRIORITY_HIGH));
        assertNull(BaseHelper.getZoneIdByReqCode(zones, -1, 0));
        init(BaseHelper.AD_MOVIE_TYPE_Adcolony, null);
        // This is the first request code past the configured AdColony zones, so it must read
        // STATE_NONE, not be ready, and fail its show.
        int noZone = activity.getResources().getStringArray(R.array.adcolony_zone_ids).length;
        assertEquals(BaseHelper.STATE_NONE, MainActivity.getAdColonyState(noZone));
        assertFalse(MainActivity.isReadyAdColony(noZone));
        MainActivity.showAdColony(noZone);
        assertEquals(ends(false, noZone), heard("onAdColonyAdFinished"));
    }

    @Test
    public void chartboostMoviePlaysThenClosesItsEndCard() {
        assertFalse(MainActivity.isReadyCBMovie(2));
        init(BaseHelper.AD_MOVIE_TYPE_Chartboost, null);  // caches the movie
        assertEquals(0, MainActivity.getCBMovieState(2));
        assertTrue(MainActivity.isReadyCBMovie(2));
        MainActivity.showCBMovie(2);
        assertEquals(ends(true, 2), heard("onCBAdFinished"));
        assertEquals(Arrays.asList("onCBAdFinished", "onCBCloseEndCard"), order("onCB"));
        assertFalse(MainActivity.isReadyCBMovie(2));  // until cached again
    }

    @Test
    public void chartboostInterstitialsCacheAndShowByLocation() {
        assertFalse(MainActivity.isReadyCBInterstitial());
        MainActivity.cacheCBInterstitial();
        assertTrue(MainActivity.isReadyCBInterstitial());
        assertFalse(MainActivity.isReadyCBStoryEndInterstitial());
        MainActivity.cacheCBStoryEndInterstitial();
        // A cached story-end interstitial reports state 0.
        assertEquals(0, MainActivity.getCBStoryEndInterstitialMovieState());
        MainActivity.showCBInterstitial();
        // Showing one location uses up only that location's cache; the story-end one stays ready.
        assertFalse(MainActivity.isReadyCBInterstitial());
        assertTrue(MainActivity.isReadyCBStoryEndInterstitial());
        MainActivity.showCBStoryEndInterstitial();
        assertFalse(MainActivity.isReadyCBStoryEndInterstitial());
        assertTrue(order("onCB").isEmpty());  // interstitials report no movie end
    }
}
