/*
 * Base class for the Robolectric tests. Before each test it cancels the amoad timer, nulls
 * MainActivity's process-wide static fields, resets the two amoad counters and clears the shadow's
 * call record, then builds and sets up a new MainActivity. After each test it cancels any timer
 * again. setStatic and getStatic reach these private statics by reflection, so a renamed field
 * fails with NoSuchFieldException when the test runs, not when it compiles.
 */
package jp.co.welrovan.game;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app as Android does (manifest: MainApplication, then MainActivity) with the engine played by
 * ShadowMainActivity. MainActivity keeps its views and SDK objects in static fields that live as long as the
 * process; each test is a fresh process start, so those are set back to their first values before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMainActivity.class)
public abstract class AppTestBase {
    /**
     * Each name here must be a field declared in MainActivity; otherwise every test fails in
     * setup.
     */
    private static final String[] PROCESS_STATE = {"amoadWebView", "aidAdController", "aidTextAdController",
            "mAdmobHeaderView", "mAdmobFooterView", "mAdmobHeaderUnitId", "mAdmobFooterUnitId", "admobNativeRectUnitId",
            "admobRewardVideoUnitId", "applovinNativeHelper", "mAppLovinRectView_fl", "admobNativeHelper",
            "mAdmobInterstitialHelper", "mHelper", "mHelperSideStory", "mHelperBonusStory", "mVideoView"};

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // setStatic returns the old value, so the timer is detached and cancelled in one step.
        // This stops its thread from running on after the test.
        Timer timer = (Timer) setStatic("amoadUpdateTimer", null);
        if (timer != null) timer.cancel();
        for (String name : PROCESS_STATE) setStatic(name, null);
        setStatic("is_first_amoad_load", true);
        setStatic("amoad_load_wait_counter", 0);
        // The record is cleared before setup, so callbacks made during onCreate are counted for
        // this test only.
        ShadowMainActivity.calls.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopTimer() throws Exception {
        Timer timer = (Timer) setStatic("amoadUpdateTimer", null);
        if (timer != null) timer.cancel();
    }

    /** Sets a static field of MainActivity and returns its old value. */
    protected static Object setStatic(String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared in MainActivity itself, not inherited ones.
        // setAccessible opens the private ones.
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    protected static Object getStatic(String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
