/*
 * Shared base of the reward movie helpers: the constants the engine passes in, the ad state codes
 * it reads back, and the show bookkeeping. A subclass keeps one state in state when its SDK holds
 * one ad, or per-zone states in states. Its show calls beginShow, which records req_code and
 * clears watched, and its SDK callbacks later call finish so the listener gets the result with
 * that req_code. Only one show is tracked at a time, since reqCode and watched are single fields.
 */
package jp.co.welrovan.ad;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// What the movie ad helpers share: ids the engine passes, ad states, the listener and the shown ad's req_code.
public abstract class BaseHelper {
    // initMovieAd's init_target
    public static final int AD_MOVIE_INIT_DIRECT = 0;
    public static final int AD_MOVIE_INIT_ADFURIKUN = 1;
    // initMovieAd's movie_type
    public static final int AD_MOVIE_TYPE_Adcolony = 0;
    public static final int AD_MOVIE_TYPE_Maio = 1;
    public static final int AD_MOVIE_TYPE_Vungle = 2;
    public static final int AD_MOVIE_TYPE_Smaad = 3;
    public static final int AD_MOVIE_TYPE_Chartboost = 4;
    public static final int AD_MOVIE_TYPE_Admob = 5;
    public static final int AD_MOVIE_TYPE_AppLovin = 6;
    // zone priorities (0: the zone list has no priorities)
    public static final int MOVIE_PRIORITY_HIGH = 1;
    public static final int MOVIE_PRIORITY_LOW = 2;

    // Ad states as the engine reads them: 0 is ready (MainActivity answers -1 when there is no helper).
    public static final int STATE_READY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_NONE = 3;  // no ad: not asked for, not filled, or no such zone

    protected Activity activity;
    protected MovieAdFinishListener listener;
    protected int reqCode;             // req_code of the ad being shown
    protected volatile boolean watched; // the ad being shown was watched to the end
    protected volatile int state = STATE_NONE;  // the ad's state, where the SDK keeps one ad at a time
    protected final Map<String, Integer> states = new ConcurrentHashMap<>();  // by zone or location, where it keeps several

    // The zone of a request code. Priority 0: zoneIds holds one zone per req_code ([0, 1, 2, ...]).
    // MOVIE_PRIORITY_HIGH/_LOW: it holds the high and the low zone of each req_code in turn
    // ([0 high, 0 low, 1 high, 1 low, ...]). null for a req_code it has no zone for.
    public static String getZoneIdByReqCode(List<String> zoneIds, int req_code, int priority) {
        // Example with priority LOW and req_code 3: index is 3 * 2 + 1 = 7, the eighth entry; with
        // priority 0 it would be 3.
        int index = priority == 0 ? req_code : req_code * 2 + (priority == MOVIE_PRIORITY_LOW ? 1 : 0);
        // A negative req_code is rejected because its index would be negative; an index past the
        // end, such as 7 in a list of 6, also returns null.
        if (zoneIds == null || req_code < 0 || index >= zoneIds.size()) return null;
        return zoneIds.get(index);
    }

    public int getState() {
        return state;
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    public int getState(String zone_id) {
        // A null zone, or one never put in the map, reads as STATE_NONE.
        Integer state = zone_id == null ? null : states.get(zone_id);
        return state == null ? STATE_NONE : state;
    }

    public boolean isReady(String zone_id) {
        return getState(zone_id) == STATE_READY;
    }

    // Starts a show for req_code when an ad is ready; when none is, its end is reported at once as not shown.
    protected boolean beginShow(boolean ready, int req_code) {
        reqCode = req_code;
        watched = false;
        // finish runs before the caller returns, so the listener hears of the failed show with
        // this req_code at once.
        if (!ready) finish(false);
        return ready;
    }

    protected void finish(boolean is_shown) {
        listener.onAdFinished(is_shown, reqCode);
    }

    // The activity's life cycle; a helper whose SDK takes part overrides these.
    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
