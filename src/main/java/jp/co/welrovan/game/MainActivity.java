/*
 * Connects the cocos2d-x game, whose code lives in the native cocos2dcpp library, to Android
 * services. Its public static methods are entry points for the game side and post their work to
 * the UI thread; the declared native methods carry results back. onCreate stacks overlay layers
 * over the game surface (loading frame, local-file web views, opening movie, banner, native and
 * AdGeneration ad containers) and creates the SDK helpers that the lifecycle callbacks later
 * resume, pause and stop. In-app billing runs three parallel pipelines (main, side story, bonus
 * story), each with its own IabHelper, SKU list, details cache, request code and listeners. Almost
 * all state is static and shared by the bridges, and every bridge dereferences the static activity
 * field, so none may run before onCreate assigns it.
 */
package jp.co.welrovan.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.amoad.AMoAdLogger;
import com.amoad.AMoAdLoggerListener;
import com.amoad.AMoAdWeb;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Tracking.CBAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductAttrModel;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;
import com.igaworks.liveops.IgawLiveOps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.welrovan.ad.AdColonyHelper;
import jp.co.welrovan.ad.AdGenerationHelper;
import jp.co.welrovan.ad.AdfurikunHelper;
import jp.co.welrovan.ad.AdmobInterstitialHelper;
import jp.co.welrovan.ad.AdmobNativeHelper;
import jp.co.welrovan.ad.AdmobRewardVideoHelper;
import jp.co.welrovan.ad.AppLovinNativeHelper;
import jp.co.welrovan.ad.AppLovinRewardVideoHelper;
import jp.co.welrovan.ad.BaseHelper;
import jp.co.welrovan.ad.ChartboostHelper;
import jp.co.welrovan.ad.MaioHelper;
import jp.co.welrovan.ad.MovieAdFinishListener;
import jp.co.welrovan.ad.SmaADHelper;
import jp.co.welrovan.ad.VungleHelper;
import jp.co.welrovan.adv.slg.belovedyou.R;
import jp.co.fullspeed.aid.AdController;
import jp.co.moregames.InAppBilling.utils.IabException;
import jp.co.moregames.InAppBilling.utils.IabHelper;
import jp.co.moregames.InAppBilling.utils.IabResult;
import jp.co.moregames.InAppBilling.utils.Inventory;
import jp.co.moregames.InAppBilling.utils.Purchase;
import jp.co.moregames.InAppBilling.utils.SkuDetails;
import jp.co.rakuten.reward.rewardsdk.api.RakutenReward;
import jp.co.rakuten.reward.rewardsdk.api.activity.RakutenRewardLifecycle;
import jp.co.rakuten.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.rakuten.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.rakuten.reward.rewardsdk.api.listener.RakutenRewardListener;
import jp.co.rakuten.reward.rewardsdk.api.status.Status;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Implements RakutenRewardListener so that onStart can register this activity with the reward SDK.
 * The three callbacks are empty, so SDK state, user and achievement updates are ignored here. The
 * unclaimed count is read on demand by getRakutenRdNotGetMissionCount instead.
 */
public class MainActivity  extends Cocos2dxActivity implements RakutenRewardListener {

    @Override
    public void onSDKStateChanged(Status status) {

    }

    @Override
    public void onUserUpdated(RakutenRewardUser user) {

    }

    @Override
    public void onUnclaimedAchievement(MissionAchievementData achievement) {

    }

	/**
	 * These methods are implemented in the cocos2dcpp library that the static initializer loads.
	 * The instance ones need an activity object: openingMovieEnd is called through the static
	 * activity field, and cocosEnd from the quit handler of the exit dialog. The static ones are
	 * called from listeners and bridge methods that have no instance at hand.
	 */
	public static native void enableBGMSound(boolean enabled);
	public native void addTicket(int count);
	public native void keyBackEvent();
	public native void cocosEnd();
	public native void showAfterBanner(boolean show);
	/**
	 * List, start and result callbacks for the main product set. The side and bonus sets have
	 * matching trios below. Only the side and bonus list callbacks are ever sent four null arrays,
	 * which signals that no product list could be built.
	 */
	public static native void onSuccessGetProductId(String[] productIds, String[] titles, String[] descriptors, String[] prices);
	public static native void onPurchase(String productId);
	public static native void onFinishedPurchase(Boolean status, String productId);
	public static native void onSuccessGetBonusStoryProductId(String[] productIds, String[] titles, String[] descriptors, String[] prices);
	public static native void onBonusStoryPurchase(String productId);
	public static native void onFinishedBonusStoryPurchase(Boolean status, String productId);
	public static native void onSuccessGetSideStoryProductId(String[] productIds, String[] titles, String[] descriptors, String[] prices);
	public static native void onSideStoryPurchase(String productId);
	public static native void onFinishedSideStoryPurchase(Boolean status, String productId);
    /**
     * Called with true whenever the mail activity started by sendMailForReview returns, whatever
     * result code it gives.
     */
    public static native void onSendMailResult(boolean flgSended);

    /**
     * Reward-movie completion callbacks. is_shown and req_code are passed through from each
     * helper's MovieAdFinishListener. The show methods also call them directly with is_shown false
     * and the caller's req_code when their helper is null or, for Maio and Chartboost, when
     * nothing is ready.
     */
    public static native void onAdColonyAdFinished(boolean is_shown, int req_code);
    public static native void onMaioAdFinished(boolean is_shown, int req_code);
    public static native void onVungleAdFinished(boolean is_shown, int req_code);
    public static native void onSmaadAdFinished(boolean is_shown, int req_code);
    /**
     * End-card close notifications. Only the SmaAD listener in initMovieAd and the Chartboost
     * listener in initCB forward onCloseEndCard; the other networks' listeners leave that callback
     * empty.
     */
    public static native void onSmaadCloseEndCard();
    public static native void onCloseFromRewardWebView();
    public static native void onCBAdFinished(boolean is_shown, int req_code);
    public static native void onCBCloseEndCard();
	public static native void onRewardCompleteFromRewardWebView();
    public static native void onReloadFromRewardWebView();
	public static native void onGotoDLPageFromRewardWebView();
    public static native void onAdfurikunAdFinished(boolean is_shown, int req_code);
    public static native void onAdmobRewardVideoFinished(boolean is_shown, int req_code);
    public static native void onAppLovinRewardVideoFinished(boolean is_shown, int req_code);
    /**
     * Instance callback sent once the opening movie finishes or the player taps to skip it. In
     * both cases it is called right after stopOpeningMovie has been called.
     */
    public native void openingMovieEnd();

	/**
	 * Request codes that let onActivityResult send each purchase flow's result to the helper that
	 * launched it. RC_REVIEW_MAIL (10001) is declared further down and must stay distinct from
	 * these three.
	 */
	private static final int RC_REQUEST = 1001;
	private static final int RC_REQUEST_SIDESTORY = 1002;
	private static final int RC_REQUEST_BONUSSTORY = 1003;

    private static final String TAG = "belovedyou::";
    public static final String onLaunchFromMessage = "onLaunchFromMessage";
	private static Resources resource;

	/**
	 * A single spinner dialog is shared by every billing step. It is created in onCreate as
	 * non-cancelable, shown by showProgress and closed by dismissProgress. Because all three
	 * pipelines use it, whichever step finishes first closes it for the others too.
	 */
	private static ProgressDialog _progress = null;
	/**
	 * Read from resources in onCreate and handed to every IabHelper for signature checks. It must
	 * therefore be set before any get*SkuDetailsList call creates a helper.
	 */
	private static String base64EncodedPublicKey = null;
    /**
     * Logical width in which the web-view service methods receive their coordinates. They multiply
     * by windowWidth / WEB_VIEW_CONTENT_SIZE to turn them into pixels.
     */
    private static float WEB_VIEW_CONTENT_SIZE = 320.0f;
	/**
	 * Vertical stack holding every local-file WebView, together with the map from a caller's tag
	 * to its view. ServiceExist looks tags up in the map and ServiceRemove removes them from both.
	 */
	private static LinearLayout mWebViewRoot = null;
	private static HashMap<Integer, WebView> mWebViews = null;
    /**
     * Screen size in pixels, captured once in onCreate through Display.getSize. The web-view scale
     * and the centred layout both depend on it.
     */
    private static int windowWidth = 0;
    private static int windowHeight = 0;
    private static String _payload = null;
	private static String _payloadSideStory = null;
	private static String _payloadBonusStory = null;
	/**
	 * SKU lists for each product set, copied from the array the game sends. Each list request
	 * reassigns its list, and the inventory, details and purchase listeners read it later. A
	 * purchase result is therefore matched only against the most recent list for its set.
	 */
	static private ArrayList<String> skuList;
    static private ArrayList<String> skuListSideStory;
    static private ArrayList<String> skuListBonusStory;
    /**
     * AID dialog controllers. Either one stays null if reading its manifest meta-data throws; the
     * text controller also stays null when its media code is absent. Every use checks for null
     * first.
     */
    private static AdController aidAdController       = null;
    private static AdController aidTextAdController   = null;
    private static AdGenerationHelper adGenerationHelper = null;

	/**
	 * One billing helper per product set, each created by its get*SkuDetailsList call. The
	 * purchase methods dereference them without a null check, so a list request for the same set
	 * must come before any purchase.
	 */
	private static IabHelper mHelper = null;
	private static IabHelper mHelperSideStory = null;
	private static IabHelper mHelperBonusStory = null;
	/**
	 * Product details keyed by SKU. The get-all-details methods fill these caches, and the
	 * purchase listeners read them to build the analytics event for a purchase.
	 */
	private static HashMap<String, SkuDetails> skuDetailsList = new HashMap<String, SkuDetails>();
	private static HashMap<String, SkuDetails> skuDetailsListSideStory = new HashMap<String, SkuDetails>();
	private static HashMap<String, SkuDetails> skuDetailsListBonusStory = new HashMap<String, SkuDetails>();
    // GoogleAnalytics
    private static String GA_PROPERTY_ID;
    public static int GENERAL_TRACKER = 0;

	private static FrameLayout mNowLoadingFrame = null;
    /**
     * Selects which tracker getTracker builds. APP_TRACKER is built from GA_PROPERTY_ID; the other
     * two are built from XML resources.
     */
    public enum TrackerName {
        APP_TRACKER,GLOBAL_TRACKER,ECOMMERCE_TRACKER,}
    /**
     * Trackers created on first request, at most one per name.
     */
    HashMap<TrackerName,Tracker> mTrackers = new HashMap<TrackerName,Tracker>();

    /**
     * Returns the cached tracker, or builds and stores one on first use. The method is
     * synchronized so that two threads asking for the same name cannot both build a tracker.
     * APP_TRACKER needs GA_PROPERTY_ID, which is only assigned in onCreate.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {

        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(GA_PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker( R.xml.global_tracker);
            } else {
                t = analytics.newTracker( R.xml.ecommerce_tracker);
            }
            // ユーザー情報の収集をON
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId,t);
        }
        return mTrackers.get(trackerId);
    }

    // 画面表示イベント計測される
    public static void sendGAScreenTracking(String str){
        // Reaches the tracker through the static activity, so it must not run before onCreate. The
        // screen name is set on the shared tracker, so it also stays attached to later hits from
        // the event sender.
        Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
        // ユーザー情報の収集をON
        t.enableAdvertisingIdCollection(true);
        t.setScreenName(str);
        t.send(new HitBuilders.AppViewBuilder().build());
    }
    // GAイベント送信
    public static void sendGAEventTracking(String str, String category,String action,String label,int value){
        // Sets the screen name before sending, so the event is attributed to str and later hits
        // keep that name. value becomes the event's numeric value.
        Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
        // ユーザー情報の収集をON
        t.enableAdvertisingIdCollection(true);
        t.setScreenName(str);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    // GAソーシャル送信
    public static void sendGASocialTracking(String network,String action,String target){
        // Unlike the two senders above, this one leaves the tracker's current screen name
        // unchanged, so the social hit carries whatever screen was set last.
        Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
        // ユーザー情報の収集をON
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.SocialBuilder()
                .setNetwork(network)
                .setAction(action)
                .setTarget(target)
                .build());
    }

    /**
     * Set once in onCreate and read by every static bridge, listener and runnable in this class.
     * Any of them called before onCreate would dereference null.
     */
    private static MainActivity activity = null;

	static {
        // Loads the native library when the class initializes, so the native methods declared
        // above are bound before onCreate can call any of them.
        System.loadLibrary("cocos2dcpp");
	}


	/**
	 * Set when a Back key-up arrives while the recommendation web view is shown, and cleared by
	 * the runnable that performs goBack. As a result, each request triggers goBack at most once.
	 */
	private boolean is_req_back_key = false;

	/**
	 * Reward-movie helpers, one per network. initMovieAd creates them, except Chartboost, which
	 * initCB creates. Each stays null until then, and every lifecycle forwarder and state query
	 * checks for null before use.
	 */
	private AdColonyHelper adColonyHelper = null;
    private MaioHelper maioHelper = null;
    private VungleHelper vungleHelper = null;
    private AdfurikunHelper adfurikunHelper = null;
    private SmaADHelper smaADHelper = null;
    private AdmobRewardVideoHelper admobRewardVideoHelper = null;
    ChartboostHelper mChartboostHelper = null;
    private AppLovinRewardVideoHelper appLovinRewardVideoHelper = null;
    /**
     * Zone lists returned by the helpers' init methods. BaseHelper.getZoneIdByReqCode uses them to
     * map a req_code to a zone ID.
     */
    private List<String> adColonyZoneIdList;
    private List<String> maioZoneIdList;

    // for AMoAd
    private static final String AMOAD_TAG = "ad-01";
    /**
     * AMoAd icon area: a root sized from the real screen width, holding one WebView. Both are
     * static, so setupAmoad can move the existing WebView into a new activity instance instead of
     * creating another one.
     */
    private static LinearLayout mAmoadViewRoot = null;
    private static final float amoadWebViewWidth = 114.0f;
    private static final float amoadWebViewHeight = 114.0f;
    /**
     * Reload period of the icon timer in milliseconds, also used as its initial delay.
     */
    private static final int AMOAD_UPDATE_INTERVAL = 30000;
    /**
     * Number of timer ticks spent hidden after which showing the icon forces an immediate reload.
     * With 30000 ms per tick, this is 60 seconds.
     */
    private static final int AMOAD_UPDATE_WAIT_TIME = 2;
    private static Timer amoadUpdateTimer = null;
    private static WebView amoadWebView = null;
    /**
     * Counts finished page loads; it is used only in log output.
     */
    private static int amoad_load_counter = 0;
    /**
     * Ticks since the last reload. The timer resets it whenever the icon is visible, so it only
     * grows while the icon is hidden.
     */
    private static int amoad_load_wait_counter = 0;
    /**
     * Stays true until the icon is first shown, which performs the first load.
     * createAmoadIconintervalTimer refuses to start a timer while it is true.
     */
    private static boolean is_first_amoad_load = true;

    // for MovieAd
    private static VideoView mVideoView = null;
    /**
     * Full-screen layer to which each playOpeningMovie call adds a movie layout and from which
     * stopOpeningMovie removes all of them.
     */
    private static LinearLayout mVideoViewRoot = null;
    /**
     * Playback position in milliseconds saved by pauseOpeningMovie and restored by
     * resumeOpeningMovie. stopOpeningMovie resets it to 0.
     */
    private static int seekPoint = 0;
    /**
     * Music-stream volume read just before the movie lowered it. stopOpeningMovie writes this
     * value back.
     */
    private static int old_volume = 0;

    // for AppLovin
    public static AppLovinNativeHelper applovinNativeHelper = null;
    /**
     * Frame and root for the native ad. createAppLovinView detaches and rebuilds both when a later
     * activity instance runs onCreate.
     */
    private static LinearLayout mAppLovinRectViewRoot = null;
    private static FrameLayout mAppLovinRectView_fl = null;

    // for Admob
    private static LinearLayout mAdmobHeaderViewRoot = null;
    private static LinearLayout mAdmobFooterViewRoot = null;
    private static AdView mAdmobHeaderView = null;
    private static AdView mAdmobFooterView = null;
    private static LinearLayout mAdmobRectViewRoot = null;
    /**
     * Unit IDs remembered from the last show call. createAdmobViews uses them to rebuild the
     * header and footer banners inside a new activity instance.
     */
    private static String mAdmobHeaderUnitId = null;
    private static String mAdmobFooterUnitId = null;
    private static AdmobInterstitialHelper mAdmobInterstitialHelper = null;

    /**
     * Native rect helper and its unit ID. The ID is kept so createAdmobViews can re-run
     * initAdmobNativeAd after recreation.
     */
    public static AdmobNativeHelper admobNativeHelper = null;
    public static String admobNativeRectUnitId = null;

    /**
     * Each addContentView call adds a layer above the earlier ones, so later layers (ad roots,
     * AMoAd, AdGeneration layouts) draw over the loading frame, the web views and the movie layer.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

        // ソフトキーボードを常に非表示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 課金用公開鍵とGA設定をresources.xmlから取得
		base64EncodedPublicKey = getString(R.string.google_public_key);
        GA_PROPERTY_ID = getString(R.string.google_analytics_id);
        String is_test_mode = getString(R.string.adjust_is_test_mode);
        Log.i("Adjust::", "Adjust is_test_mode=" + is_test_mode);

		// FileUtil must receive the context before setupAmoad runs below, because setupAmoad calls
		// FileUtil.getRealSize.
		FileUtil.setContext(this);
		DebugUtil.init(this);
		resource = getResources();

        WindowManager wm = ((WindowManager)getSystemService(WINDOW_SERVICE));
        Display disp = wm.getDefaultDisplay();
        Point screenSize = new Point();
        disp.getSize(screenSize);
        // This assignment must come before the view setup below. createAdmobViews,
        // createAppLovinView, setupAmoad and every static bridge go through the static activity
        // field.
        activity = this;
        // Display.getSize can leave out system decorations, so these values may be smaller than
        // the real screen. The AMoAd code uses FileUtil.getRealSize instead.
        MainActivity.windowWidth = screenSize.x;
        windowHeight = screenSize.y;

        // Set up the Now Loading layout:
        int mp = ViewGroup.LayoutParams.MATCH_PARENT;
        int cp = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Attached once and kept invisible. showNowLoading and hideNowLoading only toggle its
        // visibility.
        mNowLoadingFrame = (FrameLayout) inflater.inflate(R.layout.now_loading, null);
        activity.addContentView(mNowLoadingFrame, new ViewGroup.LayoutParams(cp, cp));
        mNowLoadingFrame.setVisibility(View.INVISIBLE);

        // The web views go into a wrapping vertical root inside their own frame, so the service
        // methods can stack and position them purely through margins.
        FrameLayout fl = new FrameLayout(activity);
        activity.addContentView(fl, new ViewGroup.LayoutParams(cp, cp));

		mWebViews = new HashMap<Integer, WebView>();
        mWebViewRoot = new LinearLayout(activity);
        mWebViewRoot.setBackgroundColor(0x00000000);
        mWebViewRoot.setOrientation(LinearLayout.VERTICAL);
        mWebViewRoot.setLayoutParams(new ViewGroup.LayoutParams(cp, cp));
        fl.addView(mWebViewRoot);

        // Full-screen layer so that an inflated movie layout can cover the whole game view.
        FrameLayout moviefl = new FrameLayout(activity);
        moviefl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        activity.addContentView(moviefl, new ViewGroup.LayoutParams(mp, mp));
        mVideoViewRoot = new LinearLayout(activity);
        mVideoViewRoot.setBackgroundColor(0x00000000);
        mVideoViewRoot.setOrientation(LinearLayout.VERTICAL);
        mVideoViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        moviefl.addView(mVideoViewRoot);

        // 広告(AdGeneration)設定
        adGenerationHelper = new AdGenerationHelper(this);

        // 広告(Admob)設定
        createAdmobViews();

        // AppLovin
        AppLovinSdk.initializeSdk(this);
        createAppLovinView();

        // AMoAd
        setupAmoad();

        // AID
        try {
            // Reads the media code from the manifest's application meta-data. If the app has no
            // meta-data, metaData is null and the call throws; the catch below logs it and leaves
            // the controller null.
            String aid_media_code = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("aid_media_code");
            Log.i(TAG, "aid_media_code = " + aid_media_code);
            // The controller is static, so a recreated activity keeps the first one instead of
            // building a second.
            if (aidAdController == null) {
                aidAdController = new AdController(aid_media_code, activity) {
                    @Override
                    protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
                        //Here is where your code to quit the activity goes!
                        Log.i(TAG, "dialogQuitButtonWasClicked()");
                        // The quit button of the exit dialog shown by showAidExit ends the game
                        // through the native cocosEnd.
                        cocosEnd();
                    } };
                aidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
            }
        } catch (Exception e) {
            Log.w(TAG, TAG + "[AID]Exception in onCreate");
            e.printStackTrace();
        }

        // AIDtext
        try {
            // The text controller is optional. Without its meta-data entry it stays null, and
            // showAdWall then does nothing.
            String aid_text_media_code = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("aid_text_media_code");
            if (aidTextAdController == null) {
                if (aid_text_media_code != null) {
                    aidTextAdController = new AdController(aid_text_media_code, activity);
                    aidTextAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, TAG + "[AID text]Exception in onCreate");
            e.printStackTrace();
        }

        // for userIdの設定
        String uuidSt = FileUtil.createUUID();
		try {
			// The UUID is URL-encoded before use as the user ID. If UTF-8 encoding throws, the raw
			// UUID is kept.
			uuidSt = URLEncoder.encode(uuidSt, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		IgawCommon.setUserId(this, uuidSt);

        // LiveOps
        IgawLiveOps.initialize(this);
        IgawLiveOps.setNotificationIconStyle(this.getApplicationContext(), "push_icon", "ic_launcher", 0xffe90f0f);

        // progress
        _progress = new ProgressDialog(this);
        // Non-cancelable and indeterminate, so the user cannot dismiss it; only dismissProgress
        // closes it.
        _progress.setCancelable(false);
        _progress.setIndeterminate(true);
        _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // for Adgeneration ------------------------------------------------------------------------------------------
        View adgRectView = View.inflate(this, R.layout.adg_rect, null);
        // The AdGeneration layouts are attached full screen here. initAdgRect later finds their
        // inner containers by ID, so these layouts must be in place before any init call.
        RelativeLayout.LayoutParams rectRelativeLayoutParamsBig = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(adgRectView, rectRelativeLayoutParamsBig);

        // Adg inter one
        View adgInterOneView = View.inflate(this, R.layout.adg_interstitial_one, null);
        RelativeLayout.LayoutParams adgInterOneRelativeLayoutParamsBig = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(adgInterOneView, adgInterOneRelativeLayoutParamsBig);

        // Adg inter two
        View adgInterTwoView = View.inflate(this, R.layout.adg_interstitial_two, null);
        RelativeLayout.LayoutParams adgInterTwoRelativeLayoutParamsBig = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(adgInterTwoView, adgInterTwoRelativeLayoutParamsBig);

        // Adg header
        View adgHeaderView = View.inflate(this, R.layout.adg_header, null);
        RelativeLayout.LayoutParams adgHeaderRelativeLayoutParamsBig = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(adgHeaderView, adgHeaderRelativeLayoutParamsBig);

        // Adg footer
        View adgFooterView = View.inflate(this, R.layout.adg_footer, null);
        RelativeLayout.LayoutParams adgFooterRelativeLayoutParamsBig = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(adgFooterView, adgFooterRelativeLayoutParamsBig);

        // 広告ビュー部分のイベント等処理
        View adgInterOne = View.inflate(this, R.layout.adg_interstitial_one, null);
        adgInterOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        View adgInterTwo = View.inflate(this, R.layout.adg_interstitial_two, null);
        adgInterTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        // 閉じるボタン処理
        Button adgInterOneClose = (Button) findViewById(R.id.adg_inter_one_close);
        // The close buttons live inside the interstitial layouts attached above, so findViewById
        // on the content view finds them. Closing hides the interstitial through showAdgRect with
        // the same location ID and tag that the show call used.
        adgInterOneClose.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        showAdgRect(false, MainActivity.this.getString(R.string.adg_inter_one_adid), ADG_INTER_ONE);
                    }
                });
        // 閉じるボタン処理
        Button adgInterTwoClose = (Button) findViewById(R.id.adg_inter_two_close);
        adgInterTwoClose.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        showAdgRect(false, MainActivity.this.getString(R.string.adg_inter_two_adid), ADG_INTER_TWO);
                    }
                });

        // Chartboostの生成と初期設定
        initCB();
        // The reward SDK's lifecycle calls mirror each activity callback; onStart additionally
        // registers the listener.
        RakutenRewardLifecycle.onCreate(this);

        PermissionActivity.setContext(this);
	}

    @Override
	protected void onNewIntent(Intent intent) {
    	// Without setIntent, getIntent would keep returning the launch intent. This makes an
    	// intent delivered to the running activity visible to later reads.
    	super.onNewIntent(intent);

        // 新しいIntentを設定
    	setIntent(intent);
	}

	////////////////
	// アプリライフサイクル
	////////////////

    @Override
	protected void onStart() {
		Log.i(TAG, "onStart()");
		super.onStart();
        // Helpers that need start and stop are started here. A helper created later by initMovieAd
        // misses this call until the next onStart.
        if (mChartboostHelper != null) mChartboostHelper.start();
        if (admobRewardVideoHelper != null) admobRewardVideoHelper.start();
        if (appLovinRewardVideoHelper != null) appLovinRewardVideoHelper.start();
        if (adfurikunHelper != null) adfurikunHelper.start();
        // The listener is registered again on every start.
        RakutenReward.getInstance().setListener(this);
        RakutenRewardLifecycle.onStart(this);
	}

	@Override
	protected void onResume() {
		// super runs first, then each SDK is resumed. Helpers that are still null are skipped.
		Log.i(TAG, "onResume()");
		super.onResume();

		// Call the AID startPreloading method.
		if (aidAdController != null) aidAdController.startPreloading();
		if (aidTextAdController != null) aidTextAdController.startPreloading();

		// Adgeneration get current activity
        if (adGenerationHelper != null) adGenerationHelper.resume();

        // Seeks back to the position saved in onPause if a movie is on screen; otherwise it does
        // nothing.
        resumeOpeningMovie();

        // IgawCommon
        IgawCommon.startSession(this);
        IgawLiveOps.resume(this);

        // Adjust
        Adjust.onResume();

        // AdColony
        if (adColonyHelper != null) adColonyHelper.resume();

        // Maio
        if (maioHelper != null) maioHelper.resume();

        // Vungle
        if (vungleHelper != null) vungleHelper.resume();

        // SmaAD
        if (smaADHelper != null) smaADHelper.resume();

        // Chartboost
        if (mChartboostHelper != null) mChartboostHelper.resume();

        // Admob
        if (admobNativeHelper != null) admobNativeHelper.resume();

        if (admobRewardVideoHelper != null) admobRewardVideoHelper.resume();

        // AppLovin
        if (applovinNativeHelper != null) applovinNativeHelper.resume();

        if (appLovinRewardVideoHelper != null) appLovinRewardVideoHelper.resume();

        // Adfurikun
        if (adfurikunHelper != null) adfurikunHelper.resume();

        RakutenRewardLifecycle.onResume(this);
    }

	@Override
	protected void onPause() {
		// Every SDK is paused before super.onPause at the end, the reverse of onResume, where
		// super runs first.
		Log.i(TAG, "onPause()");

		// 広告をストップ
		if (aidAdController != null) aidAdController.stopPreloading();
        if (aidTextAdController != null) aidTextAdController.stopPreloading();
        if (adGenerationHelper != null) adGenerationHelper.pause();

        // Saves the current movie position so that onResume can seek back to it.
        pauseOpeningMovie();

        IgawCommon.endSession();

		// Adjust
		Adjust.onPause();

        // Adcolony
        if (adColonyHelper != null) adColonyHelper.pause();

        // Maio
        if (maioHelper != null) maioHelper.pause();

        // Vungle
        if (vungleHelper != null) vungleHelper.pause();

        // SmaAd
        if (smaADHelper != null) smaADHelper.pause();

        // Chartboostの停止
        if (mChartboostHelper != null) mChartboostHelper.pause();

        // Adfurikun
        if (adfurikunHelper != null) adfurikunHelper.pause();

        // AMoAd
        if (amoadUpdateTimer != null) {
            // Cancelling and clearing the timer stops reloads while the activity is in the
            // background. The next setVisibleAmoadIcon(true) starts a fresh timer.
            amoadUpdateTimer.cancel();
            amoadUpdateTimer = null;
        }

        // Admob
        if (admobNativeHelper != null) admobNativeHelper.pause();
        if (admobRewardVideoHelper != null) admobRewardVideoHelper.pause();

        // AppLovin
        if (applovinNativeHelper != null) applovinNativeHelper.pause();
        if (appLovinRewardVideoHelper != null) appLovinRewardVideoHelper.pause();

        RakutenRewardLifecycle.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "--> onStop()");
        // Stops the same helpers that onStart starts, before super.onStop.
        if (mChartboostHelper != null) mChartboostHelper.stop();
        if (admobRewardVideoHelper != null) admobRewardVideoHelper.stop();
        if (appLovinRewardVideoHelper != null) appLovinRewardVideoHelper.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "--> onDestroy()");
        // Releases the helpers that need explicit teardown; the other networks only receive pause
        // calls.
        if (vungleHelper != null) vungleHelper.destroy();
        // Chartboostの停止
        if (mChartboostHelper != null) mChartboostHelper.destroy();
        if (admobRewardVideoHelper != null) admobRewardVideoHelper.destroy();
        if (adfurikunHelper != null) adfurikunHelper.destroy();
		// Disposing and clearing mHelper means that a main consume result arriving later takes its
		// mHelper == null branch and only closes the progress dialog.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
        adGenerationHelper.clean();
		super.onDestroy();
        // The reward SDK's destroy call comes after super.onDestroy, unlike the other SDK
        // teardowns above it.
        RakutenRewardLifecycle.onDestroy();
	}

    // In-app Billingから帰ってきたときの受け取り
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
		// Each billing request code goes to its own helper only if that helper exists. When the
		// helper returns false from handleActivityResult, or when there is no helper, the default
		// handling runs.
		if (requestCode == RC_REQUEST && mHelper != null) {
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == RC_REQUEST_SIDESTORY && mHelperSideStory != null) {
			if (!mHelperSideStory.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == RC_REQUEST_BONUSSTORY && mHelperBonusStory != null) {
			if (!mHelperBonusStory.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == RC_REVIEW_MAIL) {  // メール処理が返ってきた時に呼ばれるActivity
			// The mail app's result code is not examined; any return counts as sent.
			Log.i("------------", "----------RC_REVIEW_MAIL---- resultCode = " + resultCode);
            onSendMailResult(true);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    // Setup activity layout
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Log.d(TAG, "onCreateView()");
        // Returning a custom surface makes the game render with the EGL configuration chosen below
        // instead of the library's default.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // red=5, green=6, blue=5, alpha=0, depth=16, stencil=8
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent内でANDROID_BACKキーの処理をしている
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) && RecmWebView.is_show) {
			// Only the Back key-up while the recommendation view is shown navigates back, so each
			// press produces one goBack. Key events arrive on the UI thread, so runOnUiThread runs
			// the runnable immediately.
			is_req_back_key = true;
			Log.i("keydown", "KEYCODE_BACK=" + KeyEvent.KEYCODE_BACK + " event=" + event.getKeyCode());
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("", "onKeyDown: KEYCODE_BACK");
					if (is_req_back_key) {
						RecmWebView.goBack();
						is_req_back_key = false;
					}
				}
			});
			// Consuming the event keeps the activity from also handling this Back press.
			return true;

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ? !RecmWebView.is_show && !RewardWebView.is_show : !RewardWebView.is_show) {
			return super.dispatchKeyEvent(event);
        } else {
            return true;
        }
    }

	////////////////
	// WebView
	////////////////

	// ローカルファイルを読み込み：左から
	public static void ServiceRequestLocalLeft(final String load_file, final float left, final float top, final float width, final float height, final int tag_id)
	{
		// Coordinates arrive as floats in the 320-wide logical space and are truncated to int
		// first. Width, height and left are then scaled, while top is used as pixels unchanged.
		Log.d(TAG, "ServiceRequestLocalLeft" + ":" + tag_id);
		final int l_left = (int) left;
		final int l_top = (int) top;
		final int l_width = (int) width;
		final int l_height = (int) height;
		// WebView creation and layout must happen on the UI thread, so all of it is posted. The
		// map entry only appears once the runnable has run, so ServiceExist called right
		// afterwards can still return 0.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView v = new WebView(activity);
				v.setBackgroundColor(0x00000000);
				v.getSettings().setJavaScriptEnabled(true);
				v.setHorizontalScrollBarEnabled(false);
				v.setVerticalScrollBarEnabled(false);
				v.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading (WebView view, String url) {
						Log.d(TAG, "shouldOverrideUrlLoading" + ":" + url);
                        boolean ret = false;
                        // The length check stops substring from throwing on URLs shorter than the
                        // prefix. Because the check proves the URL starts with the scheme,
                        // replaceFirst always rewrites the scheme itself.
                        if (url.length() >= 9 && url.substring(0, 9).equals("native://")) {
							url = url.replaceFirst("native", "http");
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							activity.startActivity(browserIntent);
                            ret = true;
                        } else if (url.length() >= 10 && url.substring(0, 10).equals("natives://")) {
                            url = url.replaceFirst("natives", "https");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(browserIntent);
                            ret = true;
                        } else {
							ret = false;
						}
                        return ret;
					}
				});
				// Worked example: windowWidth 1080 gives a scale of 3.375. Width 100 and height 50
				// become 337 x 168 pixels and left 20 becomes 67, while top 40 stays 40.
				float scale = windowWidth / WEB_VIEW_CONTENT_SIZE;
				int v_width  = (int) (l_width * scale);
				int v_height = (int) (l_height * scale);
				int v_top  = l_top;
				int v_left = (int) (l_left * scale);
				Log.d(TAG, "windowWidth" + ":" + windowWidth);
				Log.d(TAG, "windowHeight" + ":" + windowHeight);
				Log.d(TAG, "l_width" + ":" + l_width);
				Log.d(TAG, "l_height" + ":" + l_height);
				Log.d(TAG, "v_width" + ":" + v_width);
				Log.d(TAG, "v_height" + ":" + v_height);
				Log.d(TAG, "v_top" + ":" + v_top);
				Log.d(TAG, "v_left" + ":" + v_left);
				String url = String.format("file:///android_asset/%s.html", load_file);
				Log.d(TAG, "load url" + ":" + url);
				v.loadUrl(url);
				// If the tag is already present, put replaces its map entry, but the earlier view
				// remains a child of mWebViewRoot.
				mWebViews.put(tag_id, v);

				// 直前のWebViewの下マージンを詰めて重ねる
				View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
				// getChildAt returns null when the root is empty, so the first view skips this. A
				// bottom margin of minus the previous view's height cancels the space it takes in
				// the vertical layout. The new view's top margin is therefore measured from the
				// previous view's top edge: previous at 100, new top margin 40, new view at 140.
				if (last_view != null) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
					llp.bottomMargin = last_view.getHeight() * -1;
					last_view.setLayoutParams(llp);
				}

				// 新しいWebViewを配置
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_height);
				lp.setMargins(v_left, v_top, 0, 0);
				v.setLayoutParams(lp);
				mWebViewRoot.addView(v);
			}
		});
	}

	// ローカルファイルを読み込み：中央
	public static void ServiceRequestLocalCenter(final String load_file, final float left, final float top, final float width, final float height, final int tag_id)
	{
        // Centred variant: top is scaled and added to half the window height, and left gets an
        // extra 10 logical units. Example: a 1080 x 1920 window with left 20 and top -50 gives
        // scale 3.375, v_left = 67.5 + 33.75, truncated to 101, and v_top = 960 - 168.75,
        // truncated to 791, before the stacking offset applies.
        Log.d(TAG, "ServiceRequestLocalCenter" + ":" + tag_id);
		final int l_left = (int) left;
		final int l_top = (int) top;
		final int l_width = (int) width;
		final int l_height = (int) height;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView v = new WebView(activity);
                v.setBackgroundColor(0x00000000);
                v.getSettings().setJavaScriptEnabled(true);
                v.setHorizontalScrollBarEnabled(false);
                v.setVerticalScrollBarEnabled(false);
                v.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading (WebView view, String url) {
						Log.d(TAG, "shouldOverrideUrlLoading" + ":" + url);
                        String uri = url;
						// Shorter URLs skip the prefix check and are passed on unchanged.
						if (uri.length() >= 6) {
							if (uri.substring(0, 6).equals("native")) {
								uri = uri.replaceFirst("native", "http");
                            }
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        activity.startActivity(browserIntent);
						return true;
					}
				});
                float scale = windowWidth / WEB_VIEW_CONTENT_SIZE;
                int v_width  = (int) (l_width  * scale);
                int v_height = (int) (l_height * scale);
                int v_top  = (int) (windowHeight / 2.0f + l_top  * scale);
                int v_left = (int) (l_left * scale + 10.0f * scale);
                Log.d(TAG, "windowWidth" + ":" + windowWidth);
                Log.d(TAG, "windowHeight" + ":" + windowHeight);
                Log.d(TAG, "l_width" + ":" + l_width);
                Log.d(TAG, "l_height" + ":" + l_height);
                Log.d(TAG, "v_width" + ":" + v_width);
                Log.d(TAG, "v_height" + ":" + v_height);
                Log.d(TAG, "v_top" + ":" + v_top);
                Log.d(TAG, "v_left" + ":" + v_left);
                String url = String.format("file:///android_asset/%s.html", load_file);
                Log.d(TAG, "load url" + ":" + url);
                v.loadUrl(url);
                mWebViews.put(tag_id, v);

                // 直前のWebViewの下マージンを詰めて重ねる
                View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
                if (last_view != null) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
                    llp.bottomMargin = last_view.getHeight() * -1;
                    last_view.setLayoutParams(llp);
                }

                // 新しいWebViewを配置
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_height);
                lp.setMargins(v_left, v_top, 0, 0);
                v.setLayoutParams(lp);
                mWebViewRoot.addView(v);

			}
		});
	}

	/**
	 * Returns 1 when the tag is mapped and 0 otherwise. A view that has been requested but not yet
	 * created on the UI thread is not counted.
	 */
	public static int ServiceExist(int tag)
	{
        Log.d(TAG, "ServiceExist" + ":" + tag);
		if (mWebViews.containsKey(tag)) return 1;
		return 0;
	}

	public static void ServiceRemove(int tag)
	{
        Log.d(TAG, "ServiceRemove" + ":" + tag);
		// Unknown tags are ignored. After a removal, the new last child's bottom margin is reset
		// to 0 so it takes up its full height again; the other views keep their negative margins.
		final int l_tag = tag;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                final WebView v = mWebViews.get(l_tag);
				if (v != null) {
                    mWebViewRoot.removeView(v);
                    mWebViews.remove(l_tag);
                    // 直前のWebViewの下マージンを戻す
                    View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
                    if (last_view != null) {
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
                        llp.bottomMargin = 0;
                        last_view.setLayoutParams(llp);
                    }
                }
			}
		});
	}

	////////////////
	// 広告
	////////////////
	public static void showAdWall() {
		// Shows the text-style AID dialog on demand. Nothing happens if the dialog is already up
		// or the controller was never created.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aidTextAdController != null) {
					if (!aidTextAdController.isDialogShown()) {
						// To show the dialog, call the showDialog method.
						aidTextAdController.showDialog(AdController.DialogType.ON_DEMAND);
					}
				}
			}
		});

	}

	public static void showAidExit() {
		Log.i(TAG, "showAidExit()");
		// The exit-type dialog is shown only if it is not already up. Its quit button ends the
		// game through the override set up in onCreate.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aidAdController != null) {
					if (!aidAdController.isDialogShown()) {
						aidAdController.showDialog(AdController.DialogType.ON_EXIT);
					}
				}
			}
		});
	}

    public static void showAppliPromotionWall() {
    }

    public static void showAppliPromotionWallPopup() {
    }

    public static boolean isFirstShowAppliPromotionWallOnToday() {
        return false;
    }

    ////////////////
    // タブレット判別
    ////////////////
    public static boolean isTablet() {
        // Decides from the configuration of the application context. The result is computed on
        // every call rather than cached.
        boolean is_tablet;
        Context  context = activity.getApplicationContext();
        Resources r = context.getResources();
        Configuration configuration = r.getConfiguration();

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
            // 3.2未満ではsmallestScreenWidthDpを取得できないので画面サイズ区分で判断する
            if((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                is_tablet = false;
            } else {
                is_tablet = true;
            }
        }else{
            // A smallest width of at least 600 dp counts as a tablet: 411 returns false and 600
            // returns true. The smallest width does not change with rotation, so the answer is the
            // same in portrait and landscape.
            if(configuration.smallestScreenWidthDp < 600) {
                is_tablet = false;
            } else {
                is_tablet = true;
            }
        }
        Log.i(TAG, "  isTablet = " + is_tablet);
        return is_tablet;
    }

    ////////////////
    // URL遷移
    ////////////////
    public static void goURL(final String urlName, int urlType){
        // Opens urlName in whatever activity handles ACTION_VIEW, posted to the UI thread.
        // launchUrl does the same without posting.
        Log.d(TAG, TAG + "goURL");

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlName));
                activity.startActivity(browserIntent);
            }

        });
    }

    // 保存処理
    public static void saveStill(final byte[] data, final String saveFilePath) {
        // The write runs on the UI thread. Only the public Pictures directory is created if
        // absent, with a single-level mkdir. saveFilePath is used exactly as given, so its own
        // parent directory must already exist for FileOutputStream to open it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File savePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                File saveFile = new File(saveFilePath);
                // The stream is closed in finally even when write throws; every failure, including
                // an open failure, is only logged.
                if (!savePath.exists()) savePath.mkdir();
                try {
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    try {
                        fos.write(data);
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    Log.e("Debug", e.getMessage());
                }
            }
        });
    }

    ////////////////
    // URLを表示
    ////////////////
    public static void launchUrl(String url) {
        // Starts the viewer directly on the caller's thread, unlike goURL, which posts to the UI
        // thread first.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
    }

    ////////////////
    //
    // 広告
    //
    ////////////////

    ////////////////
    // AMoAd用
    ////////////////
	private static void setupAmoad() {

		// 広告ログ
        AMoAdLogger.getInstance().setEnabled(true);
        // Forwards every SDK log message to Logcat at info level, whatever level the SDK assigned
        // to it.
        AMoAdLogger.getInstance().setAMoAdLoggerListener(new AMoAdLoggerListener() {
            @Override
            public void onLog(int level, String tag, String msg, Throwable throwable) {
                Log.i("AMoAdLogger", tag + ": " + msg);
            }
        });
        // Prepares the SDK with this activity before the icon WebView below is created or loaded.
        AMoAdWeb.prepareAd(activity);

        // A full-screen layer, so the icon root inside it can be placed by margins in
        // setVisibleAmoadIcon.
        LinearLayout fl = new LinearLayout(activity);
        activity.addContentView(fl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mAmoadViewRoot = new LinearLayout(activity);
        Point point = FileUtil.getRealSize(activity);
        // The icon area scales from a 640-pixel design width. A real width of 1080 gives a rate of
        // 1.6875 and turns the 114 x 114 area into 192 x 192 pixels.
        float scale_rate = point.x / 640.0f;
        Log.i("----------", "point.x = " + point.x + ", scale_rate = " + scale_rate);
        mAmoadViewRoot.setLayoutParams(new ViewGroup.LayoutParams (
                (int)(amoadWebViewWidth * scale_rate),
                (int)(amoadWebViewHeight * scale_rate)
        ));
        mAmoadViewRoot.setHorizontalScrollBarEnabled(false);
        mAmoadViewRoot.setVerticalScrollBarEnabled(false);
        fl.addView(mAmoadViewRoot);

		// WebViewの作成
		if (amoadWebView == null) {
			// The WebView is static and created once per process. A recreated activity reuses it
			// together with the page it already loaded.
			amoadWebView = new WebView(activity);
			amoadWebView.getSettings().setJavaScriptEnabled(true);
			amoadWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Lets the AMoAd SDK decide whether it takes over the navigation; its answer
                    // is returned unchanged.
                    boolean is = AMoAdWeb.shouldOverrideUrlLoading(view, url);
                    Log.i("amoad::", "url = " + url + " ret=" + is);
                    return is;
                }

				@Override
				public void onPageFinished (WebView view, String url) {
					// Counts each finished page load, both the first one and the timed reloads.
					amoad_load_counter++;
					Log.i("amoad::", "onPageFinished: count( " + amoad_load_counter + " ) url=" + url);
					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted  (WebView view, String url, Bitmap favicon) {
					Log.i("amoad::", "onPageStarted: url=" + url);
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					Log.e("amoad::", "onReceivedSslError: error=" + error.toString());
					// Calling super keeps the WebView's default handling of SSL errors; the
					// override only adds a log line.
					super.onReceivedSslError(view, handler, error);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String url) {
					// Load errors are only logged. The icon stays as it is until the next reload.
					Log.e("amoad::", "onReceivedError: url=" + url +  " desc=" + description);
				}
			});
            amoadWebView.getSettings().setLoadWithOverviewMode(true);
            amoadWebView.getSettings().setUseWideViewPort(true);
            amoadWebView.setBackgroundColor(0x00000000);
            amoadWebView.setHorizontalScrollBarEnabled(false);
            amoadWebView.setVerticalScrollBarEnabled(false);
		} else if (amoadWebView.getParent() != null) {
            // 前のActivityの親から外す
            ((ViewGroup) amoadWebView.getParent()).removeView(amoadWebView);
		}
		// A view can have only one parent, and addView throws if it already has one. That is why
		// the reused WebView is detached from the previous activity's root above.
		mAmoadViewRoot.addView(amoadWebView);
        // Hidden until setVisibleAmoadIcon(true) is called.
        mAmoadViewRoot.setVisibility(View.INVISIBLE);
	}

	public static void createAmoadIconintervalTimer() {
        // A timer starts only after the first load and only if none is running, so repeated shows
        // do not stack timers. java.util.Timer runs the task on its own thread, which is why the
        // reload is posted to the UI thread.
        if (amoadUpdateTimer == null && ! is_first_amoad_load) {
            amoadUpdateTimer = new Timer();
            amoadUpdateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Example: if the icon is hidden 10 s after a show, the ticks at 30 s and 60 s
                    // raise this counter to 2, and the next show reloads immediately.
                    amoad_load_wait_counter++;
                    // While the icon is visible, each 30-second tick reloads the icon page and
                    // resets the counter.
                    if (amoadWebView != null && mAmoadViewRoot.getVisibility()==View.VISIBLE) {
                        // 30秒ごとにロード…
                        amoad_load_wait_counter = 0;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("load...", "loadUrl: " + activity.getString(R.string.amoad_icon_url));
                                amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                            }
                        });

                    }
                }
            }, AMOAD_UPDATE_INTERVAL, AMOAD_UPDATE_INTERVAL);
        }
    }

    // x, y座標はアイコンを敷き詰める領域の左上の座標
    public static void setVisibleAmoadIcon(final boolean show, final int x, final int y) {

        // x and y are in the 640-wide design space and are scaled by the same rate as the area.
        // Every call first detaches the WebView, so hiding removes it from the layout and showing
        // adds it back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("----------", "setVisibleAmoadIcon: point: x = " + x + ", y = " + y);
                Point point = FileUtil.getRealSize(activity);
                float scale_rate = point.x / 640.0f;
                mAmoadViewRoot.removeAllViews();
                if (!show) {
                    mAmoadViewRoot.setVisibility(View.INVISIBLE);
                } else {

                    // The first show performs the initial load; from then on the timer is allowed
                    // to start.
                    if (is_first_amoad_load) {
                        is_first_amoad_load = false;
                        amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                    }

                    // After AMOAD_UPDATE_WAIT_TIME or more hidden ticks, the running timer is
                    // replaced. It is cancelled and the page reloads now;
                    // createAmoadIconintervalTimer below then starts a new timer whose first tick
                    // is a full interval away.
                    if (amoad_load_wait_counter >= AMOAD_UPDATE_WAIT_TIME &&
                            amoadUpdateTimer != null) {
                        amoad_load_wait_counter = 0;
                        amoadUpdateTimer.cancel();
                        amoadUpdateTimer = null;
                        amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                    }

                    // A negative x or y keeps the previous position. requestLayout applies the new
                    // margins.
                    if (x >= 0 && y >= 0) {

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mAmoadViewRoot.getLayoutParams();
                        lp.setMargins((int) (x * scale_rate), (int) (y * scale_rate), 0, 0);

                        mAmoadViewRoot.requestLayout();
                    }
                    mAmoadViewRoot.setVisibility(View.VISIBLE);

                    mAmoadViewRoot.addView(amoadWebView);

                    // Starts the timer if none is running. After the first load, this is the only
                    // place that creates one.
                    createAmoadIconintervalTimer();

                }
            }
        });
    }

    ////////////////
    // MovieAd用
    ////////////////
	public static void playOpeningMovie(final int i_isEnableSkip, final float volume) {

		// The game passes the skip flag as an int, and any non-zero value enables tap-to-skip.
		final boolean isEnableSkip = i_isEnableSkip != 0;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

                int mp = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each call inflates a new layout into mVideoViewRoot; stopOpeningMovie removes
                // all of them at once.
                final FrameLayout fl = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.movie_layout, null);
                fl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
                mVideoViewRoot.addView(fl);
				mVideoView = (VideoView)fl.findViewById(R.id.movie_videoView);
                // An android.resource URI that points the VideoView at the raw opening_movie
                // resource inside this package.
                String filepath = "android.resource://" + activity.getPackageName() + "/" + R.raw.opening_movie;
				Log.i(TAG, "filepath = " + filepath + " isEnableSkip: " + isEnableSkip);
                fl.setBackgroundColor(0x00000000);

                AudioManager manager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                // volume is a factor applied to the current music volume. A stream at 10 with
                // volume 0.5 is set to 5 (truncated toward zero), and 0 mutes it. The previous
                // value is kept for stopOpeningMovie.
                old_volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (old_volume * volume), 0);

				// Places the video surface above the game's GL surface so the movie is visible.
				// stopOpeningMovie clears this flag again.
				mVideoView.setZOrderMediaOverlay(true);
				mVideoView.setVideoPath(filepath);
				// Playback starts only once the media is prepared; resumeOpeningMovie seeks the
				// same VideoView later.
				mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mVideoView.start();
					}
				});
				// Natural completion and tap-to-skip end the same way: tear down the movie first,
				// then notify the game.
				mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						stopOpeningMovie();
						activity.openingMovieEnd(); // cocos2d-xへ終了通知
					}
				});

				// Without skip enabled, the frame gets no click listener and the movie can only
				// end by completing or through a direct stopOpeningMovie call.
				if (isEnableSkip) {
					LinearLayout frame = (LinearLayout) fl.findViewById(R.id.movie_frame);
					frame.setClickable(true);
					frame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.i(TAG, "  onClick");
							stopOpeningMovie();
							activity.openingMovieEnd(); // cocos2d-xへ終了通知
						}
					});
				}
			}
		});
	}

	public static void stopOpeningMovie() {
		// Restores the music volume, stops and drops the video, resets the saved position and
		// removes every movie layout. When no video is active, the null check skips only the
		// VideoView steps.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                AudioManager manager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, old_volume,0);
				if (mVideoView != null) {
					mVideoView.setZOrderMediaOverlay(false);
					mVideoView.stopPlayback();
					mVideoView = null;
				}
				// Resetting the position means the next movie starts from the beginning even if
				// the previous one was paused mid-way.
				seekPoint = 0;
                mVideoViewRoot.removeAllViews();
			}
		});
	}

	public static void pauseOpeningMovie() {
		// Only records the position. The seek back happens in resumeOpeningMovie.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mVideoView != null) seekPoint = mVideoView.getCurrentPosition();
			}
		});
	}

	public static void resumeOpeningMovie() {
		// Does nothing once stopOpeningMovie has cleared mVideoView.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mVideoView != null) mVideoView.seekTo(seekPoint);
			}
		});
	}

    ///////////////////////////////
    // NowLoading表示
    ///////////////////////////////
    public static void showNowLoading() {
        // Only toggles visibility; the frame is attached once in onCreate.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNowLoadingFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideNowLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNowLoadingFrame.setVisibility(View.INVISIBLE);
            }
        });
    }

    ////////////////
    // AdGeneration用
    ////////////////
    private static final int ADG_RECT         = 1;
    /**
     * Tags select which container initAdgRect fills and are passed to AdGenerationHelper with
     * every init and show call.
     */
    private static final int ADG_INTER_ONE    = 2;
    private static final int ADG_INTER_TWO    = 3;
    private static final int ADG_BANNER_HEADER = 4;
    private static final int ADG_BANNER_FOOTER = 5;

    static void initAdgRect(final String location_id, final int tag) {
        // Each tag maps to the container inside one of the layouts attached in onCreate.
        Log.i("Adgeneration", "initAdgRect() location_id = " + location_id);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adGenerationHelper != null) {

                    // The rect and both interstitials use initRectangle, while the header and
                    // footer use the banner initialisers. An unknown tag, or a null helper, does
                    // nothing.
                    switch(tag) {
                        case ADG_RECT:
                            // Rect
                            RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_rect);
                            adGenerationHelper.initRectangle(location_id, ad_container, ADG_RECT);
                            break;

                        case ADG_INTER_ONE:
                            // inter_one
                            RelativeLayout adg_inter_one_cont = (RelativeLayout) activity.findViewById(R.id.adg_inter_one);
                            adGenerationHelper.initRectangle(location_id, adg_inter_one_cont, ADG_INTER_ONE);
                            break;
                        case ADG_INTER_TWO:
                            // inter_two
                            RelativeLayout adg_inter_two_cont = (RelativeLayout) activity.findViewById(R.id.adg_inter_two);
                            adGenerationHelper.initRectangle(location_id, adg_inter_two_cont, ADG_INTER_TWO);
                            break;
                        case ADG_BANNER_HEADER:
                            // adg_header
                            RelativeLayout adg_header_cont = (RelativeLayout) activity.findViewById(R.id.adg_header);
                            adGenerationHelper.initBannerHeader(location_id, adg_header_cont, ADG_BANNER_HEADER);
                            break;
                        case ADG_BANNER_FOOTER:
                            // adg_footer
                            RelativeLayout adg_footer_cont = (RelativeLayout) activity.findViewById(R.id.adg_footer);
                            adGenerationHelper.initBannerFooter(location_id, adg_footer_cont, ADG_BANNER_FOOTER);
                            break;
                    }
                }
            }
        });
    }

	static void showAdgRect(final boolean isShow, final String location_id, final int tag) {

		// Called from the UI thread, runOnUiThread runs immediately, so the wrappers below that
		// post and then call this do not add a second delay.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adGenerationHelper != null) adGenerationHelper.showRectangle(isShow, location_id, tag);
			}
		});
	}

    ///////////////////////////////
    // LocalPush用(位置情報使用無し時間のみ対応)
    ///////////////////////////////
    public static void RequestLocalPush(int pushTimeSec, String message, String label) {

        // Converts a delay in seconds into an absolute wall-clock time in milliseconds.
        Long time = new Date().getTime();
        // 1000L makes the multiplication a long operation. 3,000,000 seconds would give
        // 3,000,000,000 milliseconds, which exceeds the int maximum of 2,147,483,647 but fits
        // here. A 60-second delay adds 60,000 ms.
        long ms = (pushTimeSec * 1000L);
        time += ms;
        Log.i(TAG, "scheduleLocalNotification::" + new Date(time));

        // label identifies the notification so that CancelLocalPush can reset it later.
        LocalPushManager.getInstance(activity).setLocalPush(label, message, time);
    }

    public static void CancelLocalPush(String label) {
        // The label must match the one passed to RequestLocalPush.
        LocalPushManager.getInstance(activity).resetLocalPush(label);
    }

    ///////////////////////////////
    // ストレージに保存されている（Android）アプリ本体のバージョンを取得
    ///////////////////////////////
    public static int getVersionCode() {
        // Returns 0 if the package lookup throws NameNotFoundException.
        PackageManager pm = activity.getPackageManager();
        int versionCode = 0;

        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    ////////////////
    // 広告関連(AdGeneration)
    ////////////////

    public static void showAdgenerationHeader() {
        Log.i(TAG, "showAdgenerationHeader()");
        // Header and footer show/hide use fixed location IDs from resources and only change what
        // showAdgRect is told; the containers come from the layouts attached in onCreate.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdgRect(true, activity.getString(R.string.adg_banner_header_adid), ADG_BANNER_HEADER);
            }
        });
    }

    public static void hideAdgenerationHeader() {
        Log.i(TAG, "hideAdgenerationHeader()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdgRect(false, activity.getString(R.string.adg_banner_header_adid), ADG_BANNER_HEADER);
            }
        });
    }

    public static void showAdgenerationFooter() {
        Log.i(TAG, "showAdgenerationFooter()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdgRect(true, activity.getString(R.string.adg_banner_footer_adid), ADG_BANNER_FOOTER);
            }
        });
    }

    public static void hideAdgenerationFooter() {
        Log.i(TAG, "hideAdgenerationFooter()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdgRect(false, activity.getString(R.string.adg_banner_footer_adid), ADG_BANNER_FOOTER);
            }
        });
    }

    public static void initAdgenerationInterstatial() {
        Log.i(TAG, "initAdgenerationInterstatial()");
        // The interstitial uses the second container, ADG_INTER_TWO. Its close button, set up in
        // onCreate, hides it again with the same location ID.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdgRect(activity.getString(R.string.adg_inter_two_adid), ADG_INTER_TWO);
            }
        });
    }

    public static void showAdgenerationInterstatial() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdgRect(true, activity.getString(R.string.adg_inter_two_adid), ADG_INTER_TWO);
            }
        });
    }

    ////////////////
    // AppLovin用
    ////////////////
    public static void createAppLovinView() {

        // Called from onCreate. On the first creation it only builds the frame and root, leaving
        // the helper for a later initAppLovinRect call.
        boolean is_first_create = true;
        // A frame left by an earlier activity instance is emptied and detached from its old
        // parent, and the layers are then rebuilt in this activity.
        if (mAppLovinRectView_fl != null) {
            is_first_create = false;
            mAppLovinRectView_fl.removeAllViews();
            // 親から自身を外す
            ((ViewGroup) mAppLovinRectView_fl.getParent()).removeView(mAppLovinRectView_fl);
            mAppLovinRectView_fl = null;
        }
        int mp = ViewGroup.LayoutParams.MATCH_PARENT;
        mAppLovinRectView_fl = new FrameLayout(activity);
        mAppLovinRectView_fl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        activity.addContentView(mAppLovinRectView_fl, new ViewGroup.LayoutParams(mp, mp));

        mAppLovinRectViewRoot = new LinearLayout(activity);
        mAppLovinRectViewRoot.setBackgroundColor(0x00000000);
        mAppLovinRectViewRoot.setOrientation(LinearLayout.VERTICAL);
        // Bottom-centred, so the native ad sits at the bottom edge of the screen.
        mAppLovinRectViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mAppLovinRectViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        mAppLovinRectView_fl.addView(mAppLovinRectViewRoot);

        // On a rebuild, the old helper is dropped so that initAppLovinRect creates a new one bound
        // to the new root.
        if (!is_first_create) {
            applovinNativeHelper = null;
            initAppLovinRect();
        }
    }

    public static void initAppLovinRect() {
        // Creates the helper once. Later calls rebind the existing helper to the current activity
        // and run init again on the current root.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (applovinNativeHelper == null) {
                    applovinNativeHelper = new AppLovinNativeHelper(activity);
                    applovinNativeHelper.init(mAppLovinRectViewRoot);
                } else {
                    applovinNativeHelper.setContext(activity);
                    applovinNativeHelper.init(mAppLovinRectViewRoot);
                }
            }
        });
    }

    public static void showAppLovinRect(final boolean isShow) {
        // Nothing happens while the helper is still null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (applovinNativeHelper != null) {
                    if (isShow) applovinNativeHelper.show();
                    else applovinNativeHelper.hide();
                }
            }
        });
    }

    ////////////////
    // Admob用
    ////////////////
    private static void createAdmobViews() {

        // Header & Footer
        int mp = ViewGroup.LayoutParams.MATCH_PARENT;
        // Three full-screen roots in one frame: the header root is aligned top, the footer and
        // native-rect roots bottom, and all three are centred horizontally.
        FrameLayout admobfl = new FrameLayout(activity);
        admobfl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        activity.addContentView(admobfl, new ViewGroup.LayoutParams(mp, mp));

        mAdmobHeaderViewRoot = new LinearLayout(activity);
        mAdmobHeaderViewRoot.setBackgroundColor(0x00000000);  // 透明
        mAdmobHeaderViewRoot.setOrientation(LinearLayout.VERTICAL);
        mAdmobHeaderViewRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mAdmobHeaderViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        admobfl.addView(mAdmobHeaderViewRoot);

        mAdmobFooterViewRoot = new LinearLayout(activity);
        mAdmobFooterViewRoot.setBackgroundColor(0x00000000);  // 透明
        mAdmobFooterViewRoot.setOrientation(LinearLayout.VERTICAL);
        mAdmobFooterViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mAdmobFooterViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        admobfl.addView(mAdmobFooterViewRoot);

        mAdmobRectViewRoot = new LinearLayout(activity);
        mAdmobRectViewRoot.setBackgroundColor(0x00000000);  // 透明
        mAdmobRectViewRoot.setOrientation(LinearLayout.VERTICAL);
        mAdmobRectViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mAdmobRectViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
        admobfl.addView(mAdmobRectViewRoot);

        // A remembered unit ID means an earlier instance showed this banner. Dropping the old
        // AdView reference makes the show method build and load a fresh one in the new root.
        if (mAdmobHeaderUnitId != null) {
            mAdmobHeaderView = null;
            showAdmobHeader(mAdmobHeaderUnitId);
        }
        if (mAdmobFooterUnitId != null) {
            mAdmobFooterView = null;
            showAdmobFooter(mAdmobFooterUnitId);
        }

        // The reward video and native ad are initialised again from their remembered unit IDs,
        // because their helpers belonged to the earlier instance.
        if (admobRewardVideoUnitId != null) initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Admob, admobRewardVideoUnitId);

        if (admobNativeRectUnitId != null) initAdmobNativeAd(admobNativeRectUnitId);

    }

    public static void showAdmobHeader(final String unitID) {
        Log.i(TAG, "showAdmobHeader()");
        // The first call builds a standard banner, adds it to the header root and loads it. Later
        // calls only make the existing banner visible, so a different unitID takes effect only
        // once createAdmobViews rebuilds the view.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdmobHeaderUnitId = unitID;

                // The unit ID is stored before either branch, so a recreation rebuilds the banner
                // with the latest ID.
                if (mAdmobHeaderView != null) {
                    mAdmobHeaderView.setVisibility(View.VISIBLE);
                } else {
                    mAdmobHeaderView = new AdView(activity);
                    mAdmobHeaderView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    mAdmobHeaderView.setAdSize(AdSize.BANNER);
                    mAdmobHeaderView.setAdUnitId(unitID);
                    mAdmobHeaderView.setVisibility(View.VISIBLE);
                    mAdmobHeaderViewRoot.addView(mAdmobHeaderView);

                    AdRequest adRequest =    new AdRequest.Builder()
                            .build();
                    mAdmobHeaderView.loadAd(adRequest);
                }
            }
        });
    }

    public static void hideAdmobHeader() {
        Log.i(TAG, "hideAdmobHeader()");
        // INVISIBLE keeps the banner attached with its loaded ad, so the next show does not need
        // another request.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmobHeaderView != null) {
                    mAdmobHeaderView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void showAdmobFooter(final String unitID) {
        Log.i(TAG, "showAdmobFooter()");
        // Same behaviour as showAdmobHeader, but using the footer root and the remembered footer
        // unit ID.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdmobFooterUnitId = unitID;

                if (mAdmobFooterView != null) {
                    mAdmobFooterView.setVisibility(View.VISIBLE);
                } else {
                    mAdmobFooterView = new AdView(activity);
                    mAdmobFooterView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    mAdmobFooterView.setAdSize(AdSize.BANNER);
                    mAdmobFooterView.setAdUnitId(unitID);
                    mAdmobFooterView.setVisibility(View.VISIBLE);
                    mAdmobFooterViewRoot.addView(mAdmobFooterView);

                    AdRequest adRequest =    new AdRequest.Builder()
                            .build();
                    mAdmobFooterView.loadAd(adRequest);
                }
            }
        });
    }

    public static void hideAdmobFooter() {
        Log.i(TAG, "hideAdmobFooter()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmobFooterView != null) {
                    mAdmobFooterView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void initAdmobInterstatial(final String unitID) {
        Log.i(TAG, "initAdmobInterstatial()");
        // Each call replaces any earlier interstitial helper with a new one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdmobInterstitialHelper = new AdmobInterstitialHelper(activity);
                mAdmobInterstitialHelper.initAdmobInterstatial(unitID);
            }
        });
    }

    public static boolean isReadyAdmobInterstatial() {
        // Returns false until initAdmobInterstatial has run; the helper is read on the caller's
        // thread.
        if (mAdmobInterstitialHelper == null) return false;
        else return mAdmobInterstitialHelper.isReadyAdmobInterstatial();
    }

    public static void forceReloadAdmobInterstatial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmobInterstitialHelper != null) mAdmobInterstitialHelper.forceReloadAdmobInterstatial();
            }
        });
    }

    public static void showAdmobInterstatial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmobInterstitialHelper != null) mAdmobInterstitialHelper.showAdmobInterstatial();
            }
        });
    }

    public static void initAdmobNativeAd(final String unit_id) {
        // Replaces the native helper and remembers the unit ID for rebuilds.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                admobNativeRectUnitId = unit_id;
                admobNativeHelper = new AdmobNativeHelper(activity);
                admobNativeHelper.init(unit_id, mAdmobRectViewRoot);
            }
        });
    }

    public static void showAdmobNativeAd() {
        // The null check runs before posting, so a show or hide requested before init is dropped.
        if (admobNativeHelper != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    admobNativeHelper.show();
                }
            });
        }
    }

    public static void hideAdmobNativeAd() {
        if (admobNativeHelper != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    admobNativeHelper.hide();
                }
            });
        }
    }

    ////////////////
    //
    // In-app Billing
    // Google Playから環境から課金情報により処理を行う
    //
	////////////////

    ////////////////
    // アイテムリスト情報取得
    ////////////////
	public static void getSkuDetailsList(final String[] list) {

		// Start of the main billing pipeline. It copies the SKU list, creates a new IabHelper with
		// the public key and starts setup. On success, the inventory query continues in
		// mGotInventoryListener. On setup failure, only the progress dialog is closed and the game
		// receives no callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// start get productID (in MainThread)
				showProgress("");
				skuList = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++){
					skuList.add(list[i]);
				}
				// Create the helper, passing it our context and the public key to verify signatures with
				mHelper = new IabHelper(activity, base64EncodedPublicKey);
				mHelper.enableDebugLogging(false);

				// Start setup. This is asynchronous and the specified listener
				// will be called once setup completes.
				Log.d(TAG, TAG + "Starting setup.");
				// Setup is asynchronous; the inventory query is issued from its callback only
				// after setup succeeds.
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, TAG + "Setup finished.");

						if (!result.isSuccess()) {
							// Oh noes, there was a problem.
							dismissProgress();
							return;
						}

						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
				});
			}
		});
	}

	////////////////
	// アイテム購入ステータス情報
	////////////////
	// Listener that's called when we finish querying the items and subscriptions we own
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Handles purchases that the store still reports as owned, such as one bought but never
		// consumed. Each owned SKU in skuList is queued for consumption and reported to the game:
		// success if its payload matches the stored one, failure otherwise. Consumption then
		// starts, and details are fetched right after without waiting for it to finish.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, TAG + "Query inventory finished.");

			if (result.isFailure()) {
				Log.d(TAG, TAG + "Query inventory finished. failure");
				dismissProgress();
				return;
			}

			ArrayList<Purchase> consumptionList = new ArrayList<Purchase>();
			Log.d(TAG, TAG + "Query inventory was successful.");
			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */
			for (String productID : skuList) {
				Log.d(TAG, TAG + "before request comsume:" + productID);
				Purchase gasPurchase = inventory.getPurchase(productID);
				Log.d(TAG, TAG + "before request comsume:" + gasPurchase);
				// SKUs that are not owned produce no callback; only owned ones are consumed and
				// reported.
				if (gasPurchase != null) {
					// check unsubmitted purchases
					Log.d(TAG, TAG + "We have purchase. Consuming it." + productID);
					consumptionList.add(gasPurchase);
					// The payload check compares the purchase's payload with the one createPayload
					// stored for this SKU.
					if (verifyDeveloperPayload(gasPurchase)) {
						Log.d(TAG, TAG + "server_update::valid payload");
						onFinishedPurchase(true, productID);
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");

						// Chartboost PITへ送信
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							// Details come from the inventory just queried, so this analytics
							// event works even before the details cache is filled.
							SkuDetails product_item = inventory.getSkuDetails(productID);
							if (product_item != null && gasPurchase != null) {
								String receipt = gasPurchase.getOriginalJson();
								String signature = TextUtils.isEmpty(gasPurchase.getSignature()) ? "test" :gasPurchase.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", gasPurchase.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}

					} else {
						Log.d(TAG, TAG + "server_update::invalid payload");
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor edit = pref.edit();
						// Overwrites the stored payload for this SKU, so it no longer matches the
						// rejected purchase.
						edit.putString(productID + "payload", "");
						edit.commit();
						onFinishedPurchase(false, productID);
					}
				}
			}
			// Check for delivery presence of each item
			showProgress("", "処理中...");
			// The dialog shown just above is closed by mConsumeMultiFinishedListener or by
			// getAllSkuDetails, whichever closes it first.
			mHelper.consumeAsync(consumptionList, mConsumeMultiFinishedListener);
			// Runs right after consumption starts; it fills skuDetailsList and reports the product
			// list to the game.
			getAllSkuDetails();
		}
	};

	// Listener that's called when we finish querying the side story items we own
	static IabHelper.QueryInventoryFinishedListener mGotSideStoryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Same as mGotInventoryListener for the side-story set, except that a failed query also
		// sends four null arrays to the side-story list callback.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, TAG + "Query inventory finished.");

			if (result.isFailure()) {
				Log.d(TAG, TAG + "Query inventory finished. failure");
				dismissProgress();
				onSuccessGetSideStoryProductId(null, null,null,null);
				return;
			}

			ArrayList<Purchase> consumptionList = new ArrayList<Purchase>();
			Log.d(TAG, TAG + "Query inventory was successful.");
			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			for (String productID : skuListSideStory) {
				Log.d(TAG, TAG + "before request comsume:" + productID);
				Purchase gasPurchase = inventory.getPurchase(productID);
				Log.d(TAG, TAG + "before request comsume:" + gasPurchase);
				if (gasPurchase != null) {
					// check unsubmitted purchases
					Log.d(TAG, TAG + "We have purchase. Consuming it." + productID);
					consumptionList.add(gasPurchase);
					if (verifyDeveloperSideStoryPayload(gasPurchase)) {
						Log.d(TAG, TAG + "server_update::valid payload");
						onFinishedSideStoryPurchase(true, productID);
						Log.d(TAG, TAG + "onFinishedSideStoryPurchase::");
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						// Chartboost PITへ送信
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails product_item = inventory.getSkuDetails(productID);
							if (product_item != null && gasPurchase != null) {
								String receipt = gasPurchase.getOriginalJson();
								String signature = TextUtils.isEmpty(gasPurchase.getSignature()) ? "test" :gasPurchase.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", gasPurchase.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
					} else {
						Log.d(TAG, TAG + "server_update::invalid payload");
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor edit = pref.edit();
						edit.putString(productID + "payload", "");
						edit.commit();
						onFinishedSideStoryPurchase(false, productID);
					}
				}
			}
			// Check for delivery presence of each item
			showProgress("", "処理中...");
			mHelperSideStory.consumeAsync(consumptionList, mSideStoryConsumeMultiFinishedListener);
			getAllSideStorySkuDetails();
		}
	};

	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Used for the single consume after a new purchase. Both outcomes only close the progress
		// dialog; nothing is reported to the game from here.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (result.isFailure() || mHelper == null) {
				Log.d(TAG, TAG + "End consumption flow. failure");
				dismissProgress();
				return;
			} else {
				Log.d(TAG, TAG + "End consumption flow.");
				dismissProgress();
			}
		}
	};

	// Listener that's called when consume existing product
	static IabHelper.OnConsumeFinishedListener mSideStoryConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (result.isFailure() || mHelperSideStory == null) {
				Log.d(TAG, TAG + "End consumption flow. failure");
				dismissProgress();
				return;
			} else {
				Log.d(TAG, TAG + "End consumption flow.");
				dismissProgress();
			}
		}
	};

	static IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			// Stops at the first failed result. Every path closes the dialog, so the outcome of
			// consumption shows only in the logs.
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());
			for (IabResult result : results) {
				if (result.isFailure() || mHelper == null) {
					Log.d(TAG, TAG + "End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, TAG + "End consumption flow.");
			dismissProgress();
		}
	};

	// Listener that's called when consume existing product
	static IabHelper.OnConsumeMultiFinishedListener mSideStoryConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

			// if we were disposed of in the meantime, quit.
			for (IabResult result : results) {
				if (result.isFailure() || mHelperSideStory == null) {
					Log.d(TAG, TAG + "End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, TAG + "End consumption flow.");
			dismissProgress();
		}
	};

	// Listener that's called when we finish querying the items and subscriptions we own
	static IabHelper.QueryInventoryFinishedListener mGotBonusStoryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Bonus-story version of the inventory listener. On failure, unlike the side-story one,
		// the game receives no list callback.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, TAG + "Query inventory finished.");

			if (result.isFailure()) {
				Log.d(TAG, TAG + "Query inventory finished. failure");
				dismissProgress();
				return;
			}

			ArrayList<Purchase> consumptionList = new ArrayList<Purchase>();
			Log.d(TAG, TAG + "Query inventory was successful.");
			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */
			for (String productID : skuListBonusStory) {
				Log.d(TAG, TAG + "before request comsume:" + productID);
				Purchase gasPurchase = inventory.getPurchase(productID);
				Log.d(TAG, TAG + "before request comsume:" + gasPurchase);
				if (gasPurchase != null) {
					// check unsubmitted purchases
					Log.d(TAG, TAG + "We have purchase. Consuming it." + productID);
					consumptionList.add(gasPurchase);
					if (verifyDeveloperBonusStoryPayload(gasPurchase)) {
						Log.d(TAG, TAG + "server_update::valid payload");
						onFinishedBonusStoryPurchase(true, productID);
						Log.d(TAG, TAG + "onFinishedBonusStoryPurchase::");
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						// Chartboost PITへ送信
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails product_item = inventory.getSkuDetails(productID);
							if (product_item != null && gasPurchase != null) {
								String receipt = gasPurchase.getOriginalJson();
								String signature = TextUtils.isEmpty(gasPurchase.getSignature()) ? "test" :gasPurchase.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", gasPurchase.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
					} else {
						Log.d(TAG, TAG + "server_update::invalid payload");
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor edit = pref.edit();
						edit.putString(productID + "payload", "");
						edit.commit();
						onFinishedBonusStoryPurchase(false, productID);
					}
				}
			}
			// Check for delivery presence of each item
			showProgress("", "処理中...");
			mHelperBonusStory.consumeAsync(consumptionList, mBonusStoryConsumeMultiFinishedListener);
			getAllBonusStorySkuDetails();
		}
	};

	/**
	 * Same as mConsumeFinishedListener, but the disposal check is on the bonus-story helper.
	 */
	static IabHelper.OnConsumeFinishedListener mBonusStoryConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (result.isFailure() || mHelperBonusStory == null) {
				Log.d(TAG, TAG + "End consumption flow. failure");
				dismissProgress();
				return;
			} else {
				Log.d(TAG, TAG + "End consumption flow.");
				dismissProgress();
			}
		}
	};

	static IabHelper.OnConsumeMultiFinishedListener mBonusStoryConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(TAG, TAG + "Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());
			for (IabResult result : results) {
				if (result.isFailure() || mHelperBonusStory == null) {
					Log.d(TAG, TAG + "End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, TAG + "End consumption flow.");
			dismissProgress();
		}
	};

	public static void getAllSkuDetails(){
		// This is a blocking query that runs on the caller's thread, because Thread.run() is
		// called rather than start(). The arrays are filled in skuList order. If any SKU lacks
		// details the loop stops and no list reaches the game: with three SKUs and the second
		// unknown, it breaks at i = 1 and only the dialog is closed.
		Runnable getProductsRun = new Runnable() {
			boolean hasProductID = true;
			Inventory inv;
			@Override
			public void run() {
				// Start Product Request
				Log.d(TAG, TAG + "getAllSkuDetails:start");
				inv = null;
				try{
					// With the first argument true, the helper also fetches details for skuList,
					// which hasDetails checks below.
					inv = mHelper.queryInventory(true, skuList);
				}catch(IabException e){
					Log.d(TAG, TAG + "getAllSkuDetails:IabException");
					e.printStackTrace();
					hasProductID = false;
				}
				if(inv != null && hasProductID){
					int size = skuList.size();
					Log.d(TAG, TAG + "getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					// p always equals i, since the loop either fills slot i or breaks.
					int p = 0;
					for(int i = 0; i < size; i++){
						if(!inv.hasDetails(skuList.get(i))) {
							hasProductID = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuList.get(i));
						// Cached so the purchase listener can attach title, description and price
						// to the analytics event.
						skuDetailsList.put(item.getSku(), item);
						prices[p] = item.getPrice();
						productIDs[p] = item.getSku();
						titles[p] = item.getTitle();
						descs[p] = item.getDescription();
						p++;
						Log.d(TAG, TAG + "getAllSkuDetails::price:" + item.getPrice());
						Log.d(TAG, TAG + "getAllSkuDetails::productID:" + item.getSku());
						Log.d(TAG, TAG + "getAllSkuDetails::title:" + item.getTitle());
						Log.d(TAG, TAG + "getAllSkuDetails::desc:" + item.getDescription());
					}
					if(hasProductID){
						// get products info listener fire
						dismissProgress();
						// The four arrays are parallel: index k of each belongs to the same SKU.
						onSuccessGetProductId(productIDs, titles, descs, prices);
					}
				} else {
					hasProductID = false;
				}
				if(!hasProductID){
					dismissProgress();
				}
			}
		};
		Thread getProductsThread = new Thread(getProductsRun);
		// Because run() is called directly, the details are reported before getAllSkuDetails
		// returns.
		getProductsThread.run();
	}

	public static void getSideStorySkuDetailsList(final String[] list) {

		// Side-story pipeline: the same steps as getSkuDetailsList, but with its own helper, list
		// and inventory listener, and with debug logging turned on.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// start get productID (in MainThread)
				showProgress("");
				skuListSideStory = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++){
					skuListSideStory.add(list[i]);
				}
				// Create the helper, passing it our context and the public key to verify signatures with
				mHelperSideStory = new IabHelper(activity, base64EncodedPublicKey);
				mHelperSideStory.enableDebugLogging(true);

				// Start setup. This is asynchronous and the specified listener
				// will be called once setup completes.
				Log.d(TAG, TAG + "Starting setup.");
				mHelperSideStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, TAG + "Setup finished.");

						if (!result.isSuccess()) {
							// Oh noes, there was a problem.
							dismissProgress();
							return;
						}

						mHelperSideStory.queryInventoryAsync(mGotSideStoryInventoryListener);
					}
				});
			}
		});
	}

	public static void getAllSideStorySkuDetails(){
		// Same as getAllSkuDetails over the side-story list, except that a query exception or an
		// SKU without details sends four null arrays to the game.
		Runnable getProductsRun = new Runnable() {
			boolean hasProductID = true;
			Inventory inv;
			@Override
			public void run() {
				// Start Product Request
				Log.d(TAG, TAG + "getAllSkuDetails:start");
				inv = null;
				try{
					inv = mHelperSideStory.queryInventory(true, skuListSideStory);
				}catch(IabException e){
					Log.d(TAG, TAG + "getAllSkuDetails:IabException");
					e.printStackTrace();
					hasProductID = false;
				}
				if(inv != null && hasProductID){
					int size = skuListSideStory.size();
					Log.d(TAG, TAG + "getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;
					for(int i = 0; i < size; i++){
						if(!inv.hasDetails(skuListSideStory.get(i))) {
							hasProductID = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuListSideStory.get(i));
						skuDetailsListSideStory.put(item.getSku(), item);
						prices[p] = item.getPrice();
						productIDs[p] = item.getSku();
						titles[p] = item.getTitle();
						descs[p] = item.getDescription();
						p++;
						Log.d(TAG, TAG + "getAllSideStorySkuDetails::price:" + item.getPrice());
						Log.d(TAG, TAG + "getAllSideStorySkuDetails::productID:" + item.getSku());
						Log.d(TAG, TAG + "getAllSideStorySkuDetails::title:" + item.getTitle());
						Log.d(TAG, TAG + "getAllSideStorySkuDetails::desc:" + item.getDescription());
					}
					if(hasProductID){
						// get products info listener fire
						dismissProgress();
						onSuccessGetSideStoryProductId(productIDs, titles, descs, prices);
					}
				} else {
					hasProductID = false;
				}
				if(!hasProductID){
					dismissProgress();
					// The null arrays tell the game that no side-story list could be built.
					onSuccessGetSideStoryProductId(null, null, null, null);
				}
			}
		};
		Thread getProductsThread = new Thread(getProductsRun);
		getProductsThread.run();
	}

	public static void getBonusStorySkuDetailsList(final String[] list) {

		// Bonus-story pipeline, mirroring getSideStorySkuDetailsList with the bonus-story helper,
		// list and listener.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// start get productID (in MainThread)
				showProgress("");
				skuListBonusStory = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++){
					skuListBonusStory.add(list[i]);
				}
				// Create the helper, passing it our context and the public key to verify signatures with
				mHelperBonusStory = new IabHelper(activity, base64EncodedPublicKey);
				mHelperBonusStory.enableDebugLogging(true);

				// Start setup. This is asynchronous and the specified listener
				// will be called once setup completes.
				Log.d(TAG, TAG + "Starting setup.");
				mHelperBonusStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, TAG + "Setup finished.");

						if (!result.isSuccess()) {
							// Oh noes, there was a problem.
							dismissProgress();
							return;
						}

						mHelperBonusStory.queryInventoryAsync(mGotBonusStoryInventoryListener);
					}
				});
			}
		});
	}

	public static void getAllBonusStorySkuDetails(){
		// Same as getAllSideStorySkuDetails over the bonus-story list, also reporting four null
		// arrays on failure.
		Runnable getProductsRun = new Runnable() {
			boolean hasProductID = true;
			Inventory inv;
			@Override
			public void run() {
				// Start Product Request
				Log.d(TAG, TAG + "getAllSkuDetails:start");
				inv = null;
				try{
					inv = mHelperBonusStory.queryInventory(true, skuListBonusStory);
				}catch(IabException e){
					Log.d(TAG, TAG + "getAllSkuDetails:IabException");
					e.printStackTrace();
					hasProductID = false;
				}
				if(inv != null && hasProductID){
					int size = skuListBonusStory.size();
					Log.d(TAG, TAG + "getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;
					for(int i = 0; i < size; i++){
						if(!inv.hasDetails(skuListBonusStory.get(i))) {
							hasProductID = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuListBonusStory.get(i));
						skuDetailsListBonusStory.put(item.getSku(), item);
						prices[p] = item.getPrice();
						productIDs[p] = item.getSku();
						titles[p] = item.getTitle();
						descs[p] = item.getDescription();
						p++;
						Log.d(TAG, TAG + "getAllBonusStorySkuDetails::price:" + item.getPrice());
						Log.d(TAG, TAG + "getAllBonusStorySkuDetails::productID:" + item.getSku());
						Log.d(TAG, TAG + "getAllBonusStorySkuDetails::title:" + item.getTitle());
						Log.d(TAG, TAG + "getAllBonusStorySkuDetails::desc:" + item.getDescription());
					}
					if(hasProductID){
						// get products info listener fire
						dismissProgress();
						onSuccessGetBonusStoryProductId(productIDs, titles, descs, prices);
					}
				} else {
					hasProductID = false;
				}
				if(!hasProductID){
					dismissProgress();
					onSuccessGetBonusStoryProductId(null, null, null, null);
				}
			}
		};
		Thread getProductsThread = new Thread(getProductsRun);
		getProductsThread.run();
	}

	// Listener that's called when a purchase finishes
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Runs after a purchase flow started with RC_REQUEST. A failed result returns without any
		// callback to the game. For the matching SKU, the purchase is consumed at once whatever
		// the payload check says; a valid payload then sends analytics and success, and an invalid
		// one reports failure.
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			if (result.isFailure()) {
				return;
			}
			for (final String productID : skuList) {
				// Purchases whose SKU is not in the current skuList are neither consumed nor
				// reported.
				if (info.getSku().equals(productID)) {
					// 購入アイテムを消費する
					showProgress("", "処理中...");
					// Consumption starts before the payload check, so even a rejected purchase is
					// consumed.
					mHelper.consumeAsync(info, mConsumeFinishedListener);
					if (verifyDeveloperPayload(info)) {
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						// Charboost PIT
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails product_item = skuDetailsList.get(productID);
							if (product_item != null && info != null) {
								String receipt = info.getOriginalJson();
								String signature = TextUtils.isEmpty(info.getSignature()) ? "test" :info.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", info.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
						onFinishedPurchase(true, productID);

                        // adjust計測処理
                        AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getPurchaseEvent(productID);
                        // SKUs without an AdjustPurchaseEvent mapping skip both revenue events.
                        // The revenue sent is the mapping's price, not the store's price string.
                        if (adjustEvent != null) {
                            AdjustEvent purchaseEvent = new AdjustEvent(adjustEvent.getAdjustToken());
                            purchaseEvent.setRevenue(adjustEvent.getPrice(), "JPY");
                            Adjust.trackEvent(purchaseEvent);

                            // iGawrks
                            HashMap<String, String> map = new HashMap<String, String>();
                            IgawCommerceProductAttrModel attrModel = new IgawCommerceProductAttrModel(map);
                            // The purchase's order ID identifies the transaction; the quantity is
                            // fixed at 1 and the category at "item".
                            IgawAdbrix.purchase(activity, info.getOrderId(),
                                    IgawCommerceProductModel.create(productID, // productSKU
                                            productID, // productName
                                            adjustEvent.getPrice(), // price
                                            (double) 0,
                                            1, // quantity
                                            IgawCommerce.Currency.JP_JPY, // currency
                                            IgawCommerceProductCategoryModel.create("item"), attrModel),
                                    IgawCommerce.IgawPaymentMethod.MobilePayment);
                        }

						// Skips the failure branch below and moves on to the next SKU.
						continue;
					} else {
						onFinishedPurchase(false, productID);
					}

				}
			}
		}
	};

	// Listener that's called when a side story purchase finishes
	static IabHelper.OnIabPurchaseFinishedListener mSideStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Side-story counterpart: it consumes through mHelperSideStory, reads
		// skuDetailsListSideStory and uses the side-story event mapping.
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			if (result.isFailure()) {
				return;
			}
			for (final String productID : skuListSideStory) {
				if (info.getSku().equals(productID)) {
					showProgress("", "処理中...");
					mHelperSideStory.consumeAsync(info, mSideStoryConsumeFinishedListener);
					// verifyDeveloperPayload reads the same preference key as
					// verifyDeveloperSideStoryPayload, so either method gives the same answer.
					if (verifyDeveloperPayload(info)) {
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						// Chartboost PITへ送信
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails product_item = skuDetailsListSideStory.get(productID);
							if (product_item != null && info != null) {
								String receipt = info.getOriginalJson();
								String signature = TextUtils.isEmpty(info.getSignature()) ? "test" :info.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", info.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}

						onFinishedSideStoryPurchase(true, productID);
						Log.i(TAG, "OnIabPurchaseFinishedListener::");

                        // adjust計測処理
                        AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getSideStoryPurchaseEvent(productID);
                        if (adjustEvent != null) {
                            AdjustEvent purchaseEvent = new AdjustEvent(adjustEvent.getAdjustToken());
                            purchaseEvent.setRevenue(adjustEvent.getPrice(), "JPY");
                            Adjust.trackEvent(purchaseEvent);

                            // iGawrks
                            HashMap<String, String> map = new HashMap<String, String>();
                            IgawCommerceProductAttrModel attrModel = new IgawCommerceProductAttrModel(map);
                            IgawAdbrix.purchase(activity, info.getOrderId(),
                                    IgawCommerceProductModel.create(productID, // productSKU
                                            productID, // productName
                                            adjustEvent.getPrice(), // price
                                            (double) 0,
                                            1, // quantity
                                            IgawCommerce.Currency.JP_JPY, // currency
                                            IgawCommerceProductCategoryModel.create("item"), attrModel),
                                    IgawCommerce.IgawPaymentMethod.MobilePayment);
                        }

						continue;
					} else {
						onFinishedSideStoryPurchase(false, productID);
					}
				}
			}
		}
	};

	// Listener that's called when a bonus story purchase finishes
	static IabHelper.OnIabPurchaseFinishedListener mBonusStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Bonus-story counterpart, with its own helper, details cache and event mapping.
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			if (result.isFailure()) {
				return;
			}
			Log.d(TAG, "[Bonus]onIabPurchaseFinished. result.isFailure()=" + result.isFailure());
			for (final String productID : skuListBonusStory) {
				if (info.getSku().equals(productID)) {
					showProgress("", "処理中...");
					mHelperBonusStory.consumeAsync(info, mBonusStoryConsumeFinishedListener);
					// Like the side-story listener, this uses the shared payload check keyed only
					// by SKU.
					if (verifyDeveloperPayload(info)) {
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						// Chartboost PITへ送信
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails product_item = skuDetailsListBonusStory.get(productID);
							if (product_item != null && info != null) {
								String receipt = info.getOriginalJson();
								String signature = TextUtils.isEmpty(info.getSignature()) ? "test" :info.getSignature();
                                signature = TextUtils.isEmpty(signature) ? "test" : signature;
                                if (product_item != null) {
                                    CBAnalytics.trackInAppGooglePlayPurchaseEvent(product_item.getTitle(), product_item.getDescription(), product_item.getPrice(), "JPY", info.getSku(), receipt, signature);
                                }
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}

						onFinishedBonusStoryPurchase(true, productID);
						Log.i(TAG, "OnIabPurchaseFinishedListener::");

                        // adjust計測処理
                        AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getBonusStoryPurchaseEvent(productID);
                        if (adjustEvent != null) {
                            AdjustEvent purchaseEvent = new AdjustEvent(adjustEvent.getAdjustToken());
                            purchaseEvent.setRevenue(adjustEvent.getPrice(), "JPY");
                            Adjust.trackEvent(purchaseEvent);

                            // iGawrks
                            HashMap<String, String> map = new HashMap<String, String>();
                            IgawCommerceProductAttrModel attrModel = new IgawCommerceProductAttrModel(map);
                            IgawAdbrix.purchase(activity, info.getOrderId(),
                                    IgawCommerceProductModel.create(productID, // productSKU
                                            productID, // productName
                                            adjustEvent.getPrice(), // price
                                            (double) 0,
                                            1, // quantity
                                            IgawCommerce.Currency.JP_JPY, // currency
                                            IgawCommerceProductCategoryModel.create("item"), attrModel),
                                    IgawCommerce.IgawPaymentMethod.MobilePayment);
                        }

						continue;
					} else {
						onFinishedBonusStoryPurchase(false, productID);
					}
				}
			}
		}
	};

	// launch biling flow and also sending post payload.
	public static void purchaseProductId(final String productId) {

		// Requires getSkuDetailsList to have created mHelper. A fresh payload is generated and
		// stored before the flow launches, then onPurchase tells the game the flow has started.
		// The result comes back through onActivityResult with RC_REQUEST.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHelper.launchPurchaseFlow(activity, productId, RC_REQUEST, mPurchaseFinishedListener, createPayload(productId));
				onPurchase(productId);
			}
		});
	}

	// launch side story biling flow and also sending post payload.
	public static void purchaseSideStoryProductId(final String productId) {

		// Requires getSideStorySkuDetailsList first; the result returns with RC_REQUEST_SIDESTORY.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHelperSideStory.launchPurchaseFlow(activity, productId, RC_REQUEST_SIDESTORY, mSideStoryPurchaseFinishedListener, createPayload(productId));
				onSideStoryPurchase(productId);
			}
		});
	}

	// launch bonus story biling flow and also sending post payload.
	public static void purchaseBonusStoryProductId(final String productId) {

		// Requires getBonusStorySkuDetailsList first; the result returns with
		// RC_REQUEST_BONUSSTORY.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHelperBonusStory.launchPurchaseFlow(activity, productId, RC_REQUEST_BONUSSTORY, mBonusStoryPurchaseFinishedListener, createPayload(productId));
				onBonusStoryPurchase(productId);
			}
		});
	}

	// get developer payload
	static String createPayload(String productId) {
		// The payload is the Base64 text of an MD5 digest of the current time formatted to the
		// millisecond with a zone, so each launch gets a new value. The 16 digest bytes encode to
		// 24 characters. If MD5 or UTF-8 were unavailable, the formatted time itself is used.
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd(EE)HH:mm:ss.SSSzz"); // デフォルトロケールのフォーマットへ
		String time = df.format(date);
		String payload = time;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset; the digest only needs to differ between
			// launches.
			byte[] src = digest.digest(time.getBytes());
			byte[] dst = Base64.encodeBase64(src);
			payload = new String(dst, "UTF-8");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(productId + "payload", payload);
		// Stored under productId + "payload", so a newer launch for the same product overwrites
		// the older value. commit writes synchronously, so the value is saved before the purchase
		// flow starts.
		edit.commit();
		return payload;
	}

	// check developer payload is correct.
	static boolean verifyDeveloperPayload(Purchase p) {
		// Compares the purchase's payload with the value createPayload stored for the same SKU.
		// All three verify methods use the same key pattern, so the three product sets share one
		// preference namespace keyed only by SKU.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String lc_payload = pref.getString(p.getSku() + "payload", "");
		String payload = p.getDeveloperPayload();
		return payload.equals(lc_payload);
	}

    // check developer payload is correct.
    static boolean verifyDeveloperSideStoryPayload(Purchase p) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        String lc_payload = pref.getString(p.getSku() + "payload", "");
        String payload = p.getDeveloperPayload();
        return payload.equals(lc_payload);
    }

	// check developer payload is correct.
	static boolean verifyDeveloperBonusStoryPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String lc_payload = pref.getString(p.getSku() + "payload", "");
		String payload = p.getDeveloperPayload();
		return payload.equals(lc_payload);
	}

	////////////////
	// プログレス表示
	////////////////
	protected static void showProgress(String title) {
		final String lc_title = title;
		// Shows the default loading message. It posts and then calls the two-argument form, which
		// posts again or runs at once when already on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgress(lc_title, "ロード中...");
			}
		});
	}

	protected static void showProgress(String title, String pMessage) {
		final String lc_title = title;
		final String lc_message = pMessage;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// One reused dialog: the title and message are replaced on each show, so the
				// latest caller's text wins.
				_progress.setTitle(lc_title);
				_progress.setMessage(lc_message);
				_progress.show();
			}
		});
	}

	protected static void dismissProgress() {
		// Not posted, so it runs on the caller's thread. The isShowing check avoids cancelling a
		// dialog that is not up.
		if (_progress.isShowing()) _progress.cancel();
	}

    ////////////////
    // メール関連(標準アプリ)
    ////////////////
    public static void sendMail(final String address, final String subject, final String text) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. No result comes back,
        // unlike sendMailForReview.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + address));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Request code kept distinct from the billing ones so onActivityResult can recognise this
     * mail's return.
     */
    private static final int RC_REVIEW_MAIL = 10001;
    public static void sendMailForReview(final String address, final String subject, final String text) {
        // Started for a result, so the mail app's return reaches onActivityResult and calls
        // onSendMailResult(true).
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + address));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivityForResult(intent, RC_REVIEW_MAIL);
            }
        });
    }

    public static void initMovieAd(final int init_target, final int movie_type, final String id_str) {

        // Dispatches on init_target, then on movie_type. DIRECT builds the named network's helper
        // and wires its finish listener to the matching native callback. ADFURIKUN builds the
        // AdfurikunHelper whatever movie_type is. Values that match no branch do nothing, and
        // calling again replaces the helper. id_str is read only on the AdMob branch.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (init_target == BaseHelper.AD_MOVIE_INIT_DIRECT) {
                    // 動画広告設定を直接(アプリ本体)に設定する場合
                    if (movie_type == BaseHelper.AD_MOVIE_TYPE_Adcolony) {
                        activity.adColonyHelper = new AdColonyHelper();
                        activity.adColonyZoneIdList = activity.adColonyHelper.init(activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onAdColonyAdFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
							}
						});
                        // Logs the zone IDs returned by init; these are the entries
                        // getZoneIdByReqCode picks from.
                        for (int i = 0; i < activity.adColonyZoneIdList.size(); i++) {
                            Log.w("initMovieAd", "adColonyZoneIdList[" + i + "]: " + activity.adColonyZoneIdList.get(i));
                        }

                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Maio) {
                        activity.maioHelper = new MaioHelper();
                        activity.maioZoneIdList = activity.maioHelper.init(activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onMaioAdFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
							}
                        });
                        for (int i = 0; i < activity.maioZoneIdList.size(); i++) {
                            Log.w("initMovieAd", "maioZoneIdList[" + i + "]: " + activity.maioZoneIdList.get(i));
                        }
                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Vungle) {
                        activity.vungleHelper = new VungleHelper();
                        activity.vungleHelper.init(activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onVungleAdFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
							}
                        });
                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Smaad) {
                        activity.smaADHelper = new SmaADHelper();
                        activity.smaADHelper.init(activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onSmaadAdFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
								onSmaadCloseEndCard();
							}
						});
                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Chartboost) {
                        // The Chartboost helper already exists from initCB, so this branch only
                        // caches the reward-movie location.
                        cacheCBMovie();
                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Admob) {
                        // Remembered so that createAdmobViews can repeat this init in a recreated
                        // activity.
                        admobRewardVideoUnitId = id_str;
                        activity.admobRewardVideoHelper = new AdmobRewardVideoHelper();
                        activity.admobRewardVideoHelper.init(id_str, activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onAdmobRewardVideoFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
							}
                        });
                    } else if (movie_type == BaseHelper.AD_MOVIE_TYPE_AppLovin) {
                        activity.appLovinRewardVideoHelper = new AppLovinRewardVideoHelper();
                        activity.appLovinRewardVideoHelper.init(activity, new MovieAdFinishListener() {
                            @Override
                            public void onAdFinished(boolean is_shown, int req_code) {
                                onAppLovinRewardVideoFinished(is_shown, req_code);
                            }

							@Override
							public void onCloseEndCard() {
							}
                        });
                    }
                } else if (init_target == BaseHelper.AD_MOVIE_INIT_ADFURIKUN) {
                    // アドふり君を利用する場合
                    activity.adfurikunHelper = new AdfurikunHelper();
                    // The Adfurikun listener reports through its own native callback; end-card
                    // events are not forwarded.
                    activity.adfurikunHelper.init(activity, new MovieAdFinishListener() {
                        @Override
                        public void onAdFinished(boolean is_shown, int req_code) {
                            onAdfurikunAdFinished(is_shown, req_code);
                        }

						@Override
						public void onCloseEndCard() {
						}
                    });
                }
            }
        });
    }

    ////////////////
    // Admob RewardVideo関連
    ////////////////
    private static String admobRewardVideoUnitId = null;

    public static int getAdmobRewardVideoState() {
        // Returns -1 while no helper exists; any other value comes from the helper.
        return activity.admobRewardVideoHelper == null ? -1 : activity.admobRewardVideoHelper.getState();
    }

    public static boolean isReadyAdmobRewardVideo() {
        return activity.admobRewardVideoHelper == null ? false : activity.admobRewardVideoHelper.isReady();
    }

    public static void showAdmobRewardVideo(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a helper, the game is told at once that nothing was shown.
                if (activity.admobRewardVideoHelper == null) {
                    onAdmobRewardVideoFinished(false, req_code);
                } else {
                    activity.admobRewardVideoHelper.show(req_code);
                }
            }
        });
    }

    ////////////////
    // AdColony関連
    ////////////////

    public static int getAdColonyState(int req_code) {

        // The zone is chosen by req_code from the list returned by the AdColony init; -1 is
        // returned while there is no helper.
        return activity.adColonyHelper == null ?
                -1 : activity.adColonyHelper.getState(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0));
    }

    public static boolean isReadyAdColony(int req_code) {

        return activity.adColonyHelper == null ?
                false : activity.adColonyHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0));
    }

    public static void showAdColony(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.adColonyHelper == null) {
                    onAdColonyAdFinished(false, req_code);
                } else {
                    final String zone_id = BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0);
                    activity.adColonyHelper.show(zone_id, req_code);
                }
            }
        });
    }


    ////////////////
    // Maio関連
    ////////////////
    public static int getMaioState(int req_code) {
        // Combines the two priority zones into one code: 0 when both are ready, 2 when only the
        // low one is, 3 when only the high one is, 1 when neither is, and -1 without a helper.
        if (activity.maioHelper == null) return -1;

        // 高優先度・低優先度ゾーンの状態を組み合わせて返す
        boolean isReadyHighPriority = activity.maioHelper.getState(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH)) == BaseHelper.STATE_READY;
        boolean isReadyLowPriority = activity.maioHelper.getState(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW)) == BaseHelper.STATE_READY;
        // Example: high ready and low not ready skips this block and returns 3.
        if (isReadyLowPriority) {
            return isReadyHighPriority ? 0 : 2;
        }
        return isReadyHighPriority ? 3 : 1;
    }

    public static boolean isReadyMaio(int req_code) {
        // The non-short-circuit | evaluates both isReady calls; the result is true if either zone
        // is ready.
        return activity.maioHelper == null ?
                false : activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH))
                | activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW));
    }

    public static void showMaio(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.maioHelper == null) {
                    onMaioAdFinished(false, req_code);
                } else {
                    // The high-priority zone is preferred and the low one is the fallback. If
                    // neither is ready, the game is told nothing was shown.
                    if (activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH))) {
                        activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH), req_code);
                    } else if (activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW))) {
                        activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW), req_code);
                    } else {
                        onMaioAdFinished(false, req_code);
                    }
                }
            }
        });
    }

    ////////////////
    // Vungle関連
    ////////////////
    public static int getVungleState() {
        // Vungle has no zones here; state and readiness come straight from the helper.
        return activity.vungleHelper == null ? -1 : activity.vungleHelper.getState();
    }

    public static boolean isReadyVungle() {
        return activity.vungleHelper == null ? false : activity.vungleHelper.isReady();
    }

    public static void showVungle(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.vungleHelper == null) {
                    onVungleAdFinished(false, req_code);
                } else {
                    activity.vungleHelper.show(req_code);
                }
            }
        });
    }

    ////////////////
    // Smaad関連
    ////////////////
    public static int getSmaadState(int req_code) {
        return activity.smaADHelper == null ? -1 : activity.smaADHelper.getState();
    }

    public static boolean isReadySmaad(int req_code) {
        return activity.smaADHelper == null ? false : activity.smaADHelper.isReady();
    }

    public static void showSmaad(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.smaADHelper == null) {
                    onSmaadAdFinished(false, req_code);
                } else {
                    activity.smaADHelper.show(req_code);
                }
            }
        });
    }

    ////////////////
    // アプリウォール
    ////////////////
    public static void showRecmWebView(final String url) {
        // dispatchKeyEvent checks RecmWebView.is_show and turns Back into goBack for this view
        // while it is shown.
        RecmWebView.loadurl(activity, url);
    }

	////////////////
	// Chartboost用
	////////////////
	public void initCB() {
        // Instance method called once from onCreate. Both finish and end-card events go to the
        // Chartboost native callbacks.
        mChartboostHelper = new ChartboostHelper();
        mChartboostHelper.init(activity, new MovieAdFinishListener() {
            @Override
            public void onAdFinished(boolean is_shown, int req_code) {
                onCBAdFinished(is_shown, req_code);
            }

			@Override
			public void onCloseEndCard() {
				onCBCloseEndCard();
			}
		});
    }

    // CB動画
    public static int getCBMovieState(int req_code) {
        // The reward movie, the startup interstitial and the story-end interstitial are each
        // queried by their own location name from string resources.
        return activity.mChartboostHelper == null ?
                -1 : activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_reward_movie));
    }

    public static boolean isReadyCBMovie(int req_code) {
        return activity.mChartboostHelper == null ?
                false : activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie));
    }

    public static void showCBMovie(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mChartboostHelper == null) {
                    onCBAdFinished(false, req_code);
                } else {
                    // The movie is shown only when cached; otherwise the game receives is_shown
                    // false with its req_code.
                    if (activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie))) {
                        activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_reward_movie), req_code);
                    } else {
                        onCBAdFinished(false, req_code);
                    }
                }
            }
        });
    }

    // CBインタースティシャル
    static int getCBInterstitialState() {
        return activity.mChartboostHelper == null ?
                -1 : activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_startup_interstitial));
    }

    public static boolean isReadyCBInterstitial() {
        return activity.mChartboostHelper == null ?
                false : activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial));
    }

    public static void showCBInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showCBMovie, a missing or uncached interstitial does nothing and fires no
                // callback; 0 is passed as the req code.
                if (activity.mChartboostHelper != null &&
                        activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial))) {
                    activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_startup_interstitial), 0);
                }
            }
        });
    }

    // Admob用CBインタースティシャル
    public static int getCBStoryEndInterstitialMovieState() {
        // Same pattern as the interstitial, but for the location named by
        // chartboost_location_admob_location.
        return activity.mChartboostHelper == null ?
                -1 : activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_admob_location));
    }

    public static boolean isReadyCBStoryEndInterstitial() {
        return activity.mChartboostHelper == null ?
                false : activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location));
    }

    public static void showCBStoryEndInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mChartboostHelper != null &&
                        activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location))) {
                    activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_admob_location), 0);
                }
            }
        });
    }

    public static void cacheCBMovie() {
        // Prefetches the reward-movie location. The show methods only display a location once
        // isReady reports it cached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mChartboostHelper != null) {
                    activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_reward_movie));
                }
            }
        });
    }

    public static void cacheCBInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mChartboostHelper != null) {
                    activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_startup_interstitial));
                }
            }
        });
    }

    public static void cacheCBStoryEndInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mChartboostHelper != null) {
                    activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_admob_location));
                }
            }
        });
    }

    ////////////////
    // AppLovin用
    ////////////////

    public static int getAppLovinRewardVideoState() {
        // Returns -1 while the helper is null; otherwise the helper's own state and readiness are
        // reported.
        return activity.appLovinRewardVideoHelper == null ? -1 : activity.appLovinRewardVideoHelper.getState();
    }

    public static boolean isReadyAppLovinRewardVideo() {
        return activity.appLovinRewardVideoHelper == null ? false : activity.appLovinRewardVideoHelper.isReady();
    }

    public static void showAppLovinRewardVideo(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.appLovinRewardVideoHelper == null) {
                    onAppLovinRewardVideoFinished(false, req_code);
                } else {
                    activity.appLovinRewardVideoHelper.show(req_code);
                }
            }
        });
    }

    ////////////////
    // 楽天リワード関連
    ////////////////

    public static void showRakutenRdCenter() {
        // Opens the reward SDK's portal screen on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ポータル画面を表示
                RakutenReward.getInstance().openPortal();
            }
        });
    }

    /**
     * Reads the SDK's current user synchronously on the caller's thread; nothing is cached here.
     */
    public static int getRakutenRdNotGetMissionCount() {
        // 未領取のミッション達成の実績数(当選数)
        return RakutenReward.getInstance().getUser().getUnclaimed();
    }

    public static void sendRakutenRdMission(final String mission) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logs the mission action name given by the game to the reward SDK.
                RakutenReward.getInstance().logAction(mission);
            }
        });
    }

    ////////////////
    // 他アプリインストール状態
    ////////////////
    public static boolean isInstallApp(String package_name) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which is the only path to false.
        boolean is_installed = false;
        PackageManager packageManager = activity.getPackageManager();
        try {
            // Flags 0 is enough, since only the existence of the package matters.
            packageManager.getApplicationInfo(package_name, 0);
            Log.i(TAG, "[" + package_name + "] is found");
            is_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "[" + package_name + "] is not found");
            is_installed = false;
        }
        return is_installed;
    }

    public static void openInstallApp(final String package_name) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = activity.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(package_name);
                try {
                    // Any exception from startActivity is logged as not found and swallowed, so
                    // the game gets no failure signal.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.i(TAG, "[" + package_name + "] is not found");
                }
            }
        });
    }

    ////////////////
    // リワードWebView
    ////////////////
    public static void showRewardWebView(final String url) {
        // dispatchKeyEvent checks RewardWebView.is_show and swallows every key, Back included,
        // while the reward page is visible.
        RewardWebView.loadurl(activity, url);
    }

    ////////////////
    // Adfurikun用
    ////////////////

    public static int getAdfurikunState() {
        // Returns -1 until initMovieAd with AD_MOVIE_INIT_ADFURIKUN has created the helper.
        return activity.adfurikunHelper == null ?
                -1 : activity.adfurikunHelper.getState();
    }

    public static boolean isReadyAdfurikun() {
        return activity.adfurikunHelper == null ?
                false : activity.adfurikunHelper.isReady();
    }

    public static void showAdfurikun(final int req_code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.adfurikunHelper == null) {
                    onAdfurikunAdFinished(false, req_code);
                } else {
                    // The helper reports completion through onAdfurikunAdFinished with the same
                    // req_code.
                    activity.adfurikunHelper.show(req_code);
                }
            }
        });
    }
}
