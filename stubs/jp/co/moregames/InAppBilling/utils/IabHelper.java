// Stand-in for the in-app billing utils' IabHelper (not served): no store service and no network. Setup succeeds;
// queries answer from a local store that only tests fill (the store* methods); the buy screen is started for a result
// and its answer, through handleActivityResult, is a purchase only for a product marked paid. Calls back at once.
package jp.co.moregames.InAppBilling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
    private static final String TAG = "IabHelper";
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final String ACTION_BUY = "jp.co.moregames.InAppBilling.BUY";

    // The store: products it knows, products paid for, purchases owned and not yet consumed.
    private static final Map<String, SkuDetails> sKnown = new HashMap<String, SkuDetails>();
    private static final Set<String> sPaid = new HashSet<String>();
    private static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();
    private static int sOrders = 0;

    public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
    public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
    public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
    public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }
    public interface OnConsumeMultiFinishedListener { void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results); }

    private boolean mDebugLog = false;
    private int mRequestCode;
    private String mPurchasingSku, mPurchasingPayload;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * The key is ignored and no purchase signature is checked, unlike IabHelper, which verifies
     * each purchase against it.
     */
    public IabHelper(Context ctx, String base64PublicKey) { }

    public void enableDebugLogging(boolean enable) { mDebugLog = enable; }

    /**
     * Calls back with success before returning and binds no service; IabHelper connects to the
     * billing service first and reports a failure when it is unavailable.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void dispose() { mPurchaseListener = null; }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        Inventory inv = new Inventory();
        inv.mPurchaseMap.putAll(sOwned);
        if (querySkuDetails) {
            List<String> skus = new ArrayList<String>(sOwned.keySet());
            if (moreSkus != null) skus.addAll(moreSkus);
            for (String sku : skus) {
                if (sKnown.containsKey(sku)) inv.mSkuMap.put(sku, sKnown.get(sku));
            }
        }
        return inv;
    }

    /**
     * Runs on the calling thread and calls back before returning; IabHelper queries on a
     * background thread and posts the callback to the main thread.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inv = null;
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        try {
            inv = queryInventory(true, null);
        } catch (IabException e) {
            result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, e.getMessage());
        }
        listener.onQueryInventoryFinished(result, inv);
    }

    /**
     * Nothing checks that setup has finished or that no other operation is running; IabHelper
     * enforces both by throwing an IllegalStateException.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        if (mDebugLog) Log.d(TAG, "launchPurchaseFlow " + sku);
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchasingPayload = extraData;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent(ACTION_BUY).putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (resultCode != Activity.RESULT_OK || !sPaid.contains(mPurchasingSku)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid."), null);
            return true;
        }
        Purchase purchase = storeSetOwned(mPurchasingSku, mPurchasingPayload);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, consume(purchase));
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<IabResult> results = new ArrayList<IabResult>();
        for (Purchase purchase : purchases) results.add(consume(purchase));
        listener.onConsumeMultiFinished(purchases, results);
    }

    private static IabResult consume(Purchase purchase) {
        if (sOwned.remove(purchase.getSku()) == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
    }

    // Test control of the store (the app never calls these).
    public static void storeReset() {
        sKnown.clear();
        sPaid.clear();
        sOwned.clear();
    }

    public static void storeAddProduct(String sku, String title, String description, String price) {
        sKnown.put(sku, new SkuDetails(sku, title, description, price));
    }

    public static void storeSetPaid(String sku) { sPaid.add(sku); }

    public static Purchase storeSetOwned(String sku, String payload) {
        Purchase purchase = new Purchase("order." + (++sOrders), sku, payload);
        sOwned.put(sku, purchase);
        return purchase;
    }

    public static boolean storeOwns(String sku) { return sOwned.containsKey(sku); }
}
