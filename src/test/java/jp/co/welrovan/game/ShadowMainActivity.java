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
    public static final List<Object[]> calls = new ArrayList<>();

    static void heard(Object... call) { calls.add(call); }

    /** The arguments of each call of the named native, in order. */
    public static List<List<Object>> heard(String name) {
        List<List<Object>> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(name)) found.add(Arrays.asList(call).subList(1, call.length));
        }
        return found;
    }

    @Implementation protected void keyBackEvent() { heard("keyBackEvent"); }
    @Implementation protected void cocosEnd() { heard("cocosEnd"); }
    @Implementation protected void openingMovieEnd() { heard("openingMovieEnd"); }
    @Implementation protected static void onSuccessGetProductId(String[] ids, String[] titles, String[] descs, String[] prices) { heard("onSuccessGetProductId", ids, titles, descs, prices); }
    @Implementation protected static void onPurchase(String id) { heard("onPurchase", id); }
    @Implementation protected static void onFinishedPurchase(Boolean status, String id) { heard("onFinishedPurchase", status, id); }
    @Implementation protected static void onSuccessGetBonusStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { heard("onSuccessGetBonusStoryProductId", ids, titles, descs, prices); }
    @Implementation protected static void onBonusStoryPurchase(String id) { heard("onBonusStoryPurchase", id); }
    @Implementation protected static void onFinishedBonusStoryPurchase(Boolean status, String id) { heard("onFinishedBonusStoryPurchase", status, id); }
    @Implementation protected static void onSuccessGetSideStoryProductId(String[] ids, String[] titles, String[] descs, String[] prices) { heard("onSuccessGetSideStoryProductId", ids, titles, descs, prices); }
    @Implementation protected static void onSideStoryPurchase(String id) { heard("onSideStoryPurchase", id); }
    @Implementation protected static void onFinishedSideStoryPurchase(Boolean status, String id) { heard("onFinishedSideStoryPurchase", status, id); }
    @Implementation protected static void onSendMailResult(boolean sent) { heard("onSendMailResult", sent); }
    @Implementation protected static void onAdColonyAdFinished(boolean shown, int req) { heard("onAdColonyAdFinished", shown, req); }
    @Implementation protected static void onMaioAdFinished(boolean shown, int req) { heard("onMaioAdFinished", shown, req); }
    @Implementation protected static void onVungleAdFinished(boolean shown, int req) { heard("onVungleAdFinished", shown, req); }
    @Implementation protected static void onSmaadAdFinished(boolean shown, int req) { heard("onSmaadAdFinished", shown, req); }
    @Implementation protected static void onSmaadCloseEndCard() { heard("onSmaadCloseEndCard"); }
    @Implementation protected static void onCloseFromRewardWebView() { heard("onCloseFromRewardWebView"); }
    @Implementation protected static void onCBAdFinished(boolean shown, int req) { heard("onCBAdFinished", shown, req); }
    @Implementation protected static void onCBCloseEndCard() { heard("onCBCloseEndCard"); }
    @Implementation protected static void onRewardCompleteFromRewardWebView() { heard("onRewardCompleteFromRewardWebView"); }
    @Implementation protected static void onReloadFromRewardWebView() { heard("onReloadFromRewardWebView"); }
    @Implementation protected static void onGotoDLPageFromRewardWebView() { heard("onGotoDLPageFromRewardWebView"); }
    @Implementation protected static void onAdfurikunAdFinished(boolean shown, int req) { heard("onAdfurikunAdFinished", shown, req); }
    @Implementation protected static void onAdmobRewardVideoFinished(boolean shown, int req) { heard("onAdmobRewardVideoFinished", shown, req); }
    @Implementation protected static void onAppLovinRewardVideoFinished(boolean shown, int req) { heard("onAppLovinRewardVideoFinished", shown, req); }
}
