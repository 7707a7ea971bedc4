/*
 * Stands in for MainActivity's native methods under Robolectric. Each @Implementation replaces one
 * native callback and appends its name, followed by its arguments, to the shared calls list. heard
 * filters that list by name and drops the name, so a test sees each call's arguments in call
 * order. The list is static and outlives each activity, which is why AppTestBase clears it before
 * building one.
 */
package jp.co.welrovan.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the engine's C++ side: records every native callback of MainActivity with its arguments. */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    /**
     * In each entry, element 0 is the native's name and the rest are its arguments in order.
     */
    public static final List<Object[]> calls = new ArrayList<>();

    /**
     * Every caller passes several values, so varargs packs them into one array. An array argument
     * such as ids stays a single element.
     */
    static void record(Object... call) { calls.add(call); }

    /** The arguments of each call of the named native, in order. */
    public static List<List<Object>> heard(String name) {
        List<List<Object>> found = new ArrayList<>();
        for (Object[] call : calls) {
            // subList is a view over the recorded array. A native with no arguments gives an empty
            // list, which is what the reward-close check compares against.
            if (call[0].equals(name)) found.add(Arrays.asList(call).subList(1, call.length));
        }
        return found;
    }

    /**
     * Instance natives are recorded in the same way as the static ones. The shadow only has to
     * match the signature for Robolectric to route the call here.
     */
    @Implementation protected void keyBackEvent() { record("keyBackEvent"); }
    @Implementation protected void cocosEnd() { record("cocosEnd"); }
    @Implementation protected void openingMovieEnd() { record("openingMovieEnd"); }
    @Implementation protected static void onSuccessGetProductId(String[] ids, String[] titles, String[] descs, String[] prices) { record("onSuccessGetProductId", ids, titles, descs, prices); }
    @Implementation protected static void onPurchase(String id) { record("onPurchase", id); }
    /**
     * status is a boxed Boolean, so the recorded value equals the autoboxed true or false that the
     * tests compare with.
     */
    @Implementation protected static void onFinishedPurchase(Boolean status, String id) { record("onFinishedPurchase", status, id); }
    @Implementation protected static void onSuccessGetBonusStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { record("onSuccessGetBonusStoryProductId", ids, titles, descs, prices); }
    @Implementation protected static void onBonusStoryPurchase(String id) { record("onBonusStoryPurchase", id); }
    @Implementation protected static void onFinishedBonusStoryPurchase(Boolean status, String id) { record("onFinishedBonusStoryPurchase", status, id); }
    @Implementation protected static void onSuccessGetSideStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { record("onSuccessGetSideStoryProductId", ids, titles, descs, prices); }
    @Implementation protected static void onSideStoryPurchase(String id) { record("onSideStoryPurchase", id); }
    @Implementation protected static void onFinishedSideStoryPurchase(Boolean status, String id) { record("onFinishedSideStoryPurchase", status, id); }
    @Implementation protected static void onSendMailResult(boolean sent) { record("onSendMailResult", sent); }
    /**
     * The ad-finished natives record shown and req exactly as given.
     */
    @Implementation protected static void onAdColonyAdFinished(boolean shown, int req) { record("onAdColonyAdFinished", shown, req); }
    @Implementation protected static void onMaioAdFinished(boolean shown, int req) { record("onMaioAdFinished", shown, req); }
    @Implementation protected static void onVungleAdFinished(boolean shown, int req) { record("onVungleAdFinished", shown, req); }
    @Implementation protected static void onSmaadAdFinished(boolean shown, int req) { record("onSmaadAdFinished", shown, req); }
    @Implementation protected static void onSmaadCloseEndCard() { record("onSmaadCloseEndCard"); }
    @Implementation protected static void onCloseFromRewardWebView() { record("onCloseFromRewardWebView"); }
    @Implementation protected static void onCBAdFinished(boolean shown, int req) { record("onCBAdFinished", shown, req); }
    @Implementation protected static void onCBCloseEndCard() { record("onCBCloseEndCard"); }
    @Implementation protected static void onRewardCompleteFromRewardWebView() { record("onRewardCompleteFromRewardWebView"); }
    @Implementation protected static void onReloadFromRewardWebView() { record("onReloadFromRewardWebView"); }
    @Implementation protected static void onGotoDLPageFromRewardWebView() { record("onGotoDLPageFromRewardWebView"); }
    @Implementation protected static void onAdfurikunAdFinished(boolean shown, int req) { record("onAdfurikunAdFinished", shown, req); }
    @Implementation protected static void onAdmobRewardVideoFinished(boolean shown, int req) { record("onAdmobRewardVideoFinished", shown, req); }
    @Implementation protected static void onAppLovinRewardVideoFinished(boolean shown, int req) { record("onAppLovinRewardVideoFinished", shown, req); }
}
