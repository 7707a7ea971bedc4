/*
 * Runs the same list, purchase and restore checks for the three billing kinds. Each pass reads one
 * row of KINDS and calls MainActivity's static entries by reflection. The IabHelper store is reset
 * before each test and filled with storeAddProduct, storeSetPaid and storeSetOwned. Results are
 * read from ShadowMainActivity's recorded callbacks, from store ownership, from the default shared
 * preferences and from the IgawAdbrix and CBAnalytics log tags.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import jp.co.moregames.InAppBilling.utils.IabHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Item, side-story and bonus-story lists and purchases, each kind through its own entries. */
public class BillingTest extends AppTestBase {
    // list entry, purchase entry, list callback, purchase callback, finished callback, product id, a product of its
    // revenue table and the logged IGAWorks price of it (the bonus table has no rows)
    private static final String[][] KINDS = {
        {"getSkuDetailsList", "purchaseProductId", "onSuccessGetProductId", "onPurchase", "onFinishedPurchase", "item",
                "jp.co.welrovan.adv.slg.belovedyou_002", " 600.0-"},
        {"getSideStorySkuDetailsList", "purchaseSideStoryProductId", "onSuccessGetSideStoryProductId", "onSideStoryPurchase",
                "onFinishedSideStoryPurchase", "side", "jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_1_all", " 720.0-"},
        {"getBonusStorySkuDetailsList", "purchaseBonusStoryProductId", "onSuccessGetBonusStoryProductId", "onBonusStoryPurchase",
                "onFinishedBonusStoryPurchase", "bonus", "bonus_paid", null}};

    /**
     * Without this reset, products and ownership would carry over from one test to the next.
     */
    @Before
    public void emptyStore() {
        IabHelper.storeReset();
    }

    private static void call(String entry, Object arg) throws Exception {
        // getMethod matches on the runtime class of arg, so a String[] reaches a list entry and a
        // String reaches a purchase entry. invoke passes null as the target, so every entry must
        // be public and static.
        MainActivity.class.getMethod(entry, arg.getClass()).invoke(null, arg);
    }

    private static boolean logged(String tag, String text) {
        // The check uses contains, so a longer message that holds the text also counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) return true;
        return false;
    }

    private static void known(String id) {
        // Every field is built from the id, so a test can predict each title, description and
        // price that is reported back.
        IabHelper.storeAddProduct(id, id + " title", id + " desc", id + " price");
    }

    @Test
    public void listReportsKnownProductsInOrderAndUnknownEndsTheList() throws Exception {
        for (String[] k : KINDS) {
            // For the item row, a is item_a and b is item_b. Asking for b and then a must report
            // them in that order, in all four arrays.
            String a = k[5] + "_a", b = k[5] + "_b";
            known(a);
            known(b);
            call(k[0], new String[] {b, a});
            List<List<Object>> lists = ShadowMainActivity.heard(k[2]);
            assertEquals(1, lists.size());
            assertArrayEquals(new String[] {b, a}, (String[]) lists.get(0).get(0));
            assertArrayEquals(new String[] {b + " title", a + " title"}, (String[]) lists.get(0).get(1));
            assertArrayEquals(new String[] {b + " desc", a + " desc"}, (String[]) lists.get(0).get(2));
            assertArrayEquals(new String[] {b + " price", a + " price"}, (String[]) lists.get(0).get(3));

            // This list contains an unknown id. For items there is no second callback at all, so
            // the count stays at 1. For side and bonus stories there is a second report made of
            // four null arrays.
            call(k[0], new String[] {a, k[5] + "_unknown"});
            lists = ShadowMainActivity.heard(k[2]);
            if (k[5].equals("item")) {
                assertEquals(1, lists.size());
            } else {
                assertEquals(Arrays.asList(null, null, null, null), lists.get(1));
            }
        }
    }

    @Test
    public void purchaseIsDeliveredOnlyWhenPaid() throws Exception {
        ShadowActivity store = shadowOf(activity);
        for (String[] k : KINDS) {
            // paid is the row's revenue-table id, so item and side purchases can be logged with a
            // price. unpaid is listed but is never marked paid.
            String paid = k[6], unpaid = k[5] + "_unpaid";
            known(paid);
            known(unpaid);
            call(k[0], new String[] {paid, unpaid});
            IabHelper.storeSetPaid(paid);

            // onPurchase fires as soon as the flow starts. The finished callback waits for the
            // activity result sent below.
            call(k[1], paid);
            assertEquals(Arrays.asList(Arrays.<Object>asList(paid)), ShadowMainActivity.heard(k[3]));
            assertTrue(ShadowMainActivity.heard(k[4]).isEmpty());
            store.receiveResult(store.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            assertEquals(Arrays.asList(Arrays.<Object>asList(true, paid)), ShadowMainActivity.heard(k[4]));
            // A completed purchase is consumed, so the store no longer owns it.
            assertFalse(IabHelper.storeOwns(paid));
            // For the item row the text is the id, a slash, the id again and " 600.0-". The bonus
            // row has null there, so nothing may be logged for it.
            assertEquals(k[7] != null, logged("IgawAdbrix", paid + "/" + paid + k[7]));
            assertTrue(logged("CBAnalytics", paid));

            // The unpaid purchase still gets onPurchase, making two calls. The finished count
            // stays at 1, so no result is reported for it.
            call(k[1], unpaid);
            assertEquals(2, ShadowMainActivity.heard(k[3]).size());
            store.receiveResult(store.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            assertEquals(1, ShadowMainActivity.heard(k[4]).size());
        }
    }

    @Test
    public void ownedPurchaseFoundWithTheListIsCheckedByItsPayloadAndConsumed() throws Exception {
        for (String[] k : KINDS) {
            String good = k[5] + "_good", bad = k[5] + "_bad";
            // Payloads are stored under the id plus "payload". good's owned payload matches its
            // stored value and bad's does not.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(good + "payload", "p1").putString(bad + "payload", "p2").commit();
            IabHelper.storeSetOwned(good, "p1");
            IabHelper.storeSetOwned(bad, "forged");
            // Listing alone finds owned purchases. good is reported true and bad false, bad's
            // stored payload is set to an empty string, and both are consumed.
            call(k[0], new String[] {good, bad});
            assertEquals(Arrays.asList(Arrays.<Object>asList(true, good), Arrays.<Object>asList(false, bad)),
                    ShadowMainActivity.heard(k[4]));
            assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString(bad + "payload", null));
            assertFalse(IabHelper.storeOwns(good) || IabHelper.storeOwns(bad));
        }
    }
}
