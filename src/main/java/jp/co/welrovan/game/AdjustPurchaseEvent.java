/*
 * Maps store product ids to a tracking token and a price through three lazily built static lists:
 * a short base-product list, a longer side-story list and a bonus-story list. Each static getter
 * builds its list on its first call and keeps it in a static field for every later call. It then
 * scans the list in insertion order and returns the first entry whose product id equals the
 * argument, or null when none does. Entries cannot change after construction, since the fields are
 * set only by the constructor and exposed only through getters.
 */
package jp.co.welrovan.game;

import java.util.ArrayList;
import java.util.List;

public class AdjustPurchaseEvent {
    /**
     * Lookups match this id exactly and case-sensitively; every entry built in this class has a
     * non-null id.
     */
    private String productId;
    /**
     * Token carried with the purchase entry; this class only stores it and hands it back through
     * getAdjustToken.
     */
    private String adjustToken;
    /**
     * Price stored as a double; in the base list it rises from 120.0 for the _001 id to 9800.0 for
     * the _008 id.
     */
    private double price;
    /**
     * Each list stays null until its getter first runs; that getter then fills it once and reuses
     * it, so entries are built only for catalogs that are actually queried.
     */
    private static List<AdjustPurchaseEvent> list = null;
    private static List<AdjustPurchaseEvent> sideStorylist = null;
    private static List<AdjustPurchaseEvent> bonusStorylist = null;

    /**
     * Returns the base-product entry for product_id, filling list with eight entries (ids ending
     * _001 to _008, ascending price) on first use. For example, the id ending _003 returns the
     * entry priced 1080.0. A null or unknown id matches nothing, because String.equals(null) is
     * false, and yields null.
     */
    static AdjustPurchaseEvent getPurchaseEvent(String product_id) {
        // The null check limits the fill to the first call; after it, list is never reassigned, so
        // repeated calls do not add duplicate entries.
        if(list == null){
            list = new ArrayList<AdjustPurchaseEvent>();
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_001", "hypwcw", 120.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_002", "woj17o",  600.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_003", "9x0lpa", 1080.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_004", "thzv6t", 2000.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_005", "a5zd6j", 3000.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_006", "bz8bp4", 4800.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_007", "415pfb", 6800.0));
            list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_008", "7pqff2", 9800.0));
        }

        // A linear scan over eight items; the first equal id wins, so the order of the adds
        // decides which entry a duplicate id would return.
        for(AdjustPurchaseEvent d: list){
            if(d.getProductId().equals(product_id)) return d;
        }
        // Null tells the caller that the id is not in this catalog, so callers must check before
        // using the result.
        return null;
    }

    /**
     * Returns the side-story entry for product_id, building sideStorylist on the first call. Ids
     * follow sidestory_<group>_<n>_<last>, where the last segment is a part number or "all". Each
     * _all entry here is priced at the sum of its numbered parts: for example, 3002_1_all is 720.0
     * = 2 × 360.0. Null and unknown ids return null, as in getPurchaseEvent.
     */
    static AdjustPurchaseEvent getSideStoryPurchaseEvent(String product_id) {
        if(sideStorylist == null) {
            sideStorylist = new ArrayList<AdjustPurchaseEvent>();
            // Group 3001 has one part per n at 240.0 each and no _all entry, so only single parts
            // can match here.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3001_1_1", "4w89ra", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3001_2_1", "mkga06", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3001_3_1", "m1van2", 240.0));

            // Group 3002: for each n, an _all entry at 720.0 comes first, followed by its two
            // parts at 360.0 each.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_1_all", "5fbnfz", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_1_1", "nq2bxh", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_1_2", "30bf3q", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_2_all", "l7oblm", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_2_1", "i2ays8", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_2_2", "wskqry", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_3_all", "m73ej7", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_3_1", "jmk9w8", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_3_2", "aogp0n", 360.0));

            // Group 3003 has three parts per n, so each _all entry is 1080.0 = 3 × 360.0.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_1_all", "f1xgyq", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_1_1", "9loi21", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_1_2", "39n2gp", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_1_3", "tqz959", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_2_all", "q98v3c", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_2_1", "oub1px", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_2_2", "rrnfpy", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_2_3", "q9s056", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_3_all", "nkrfpz", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_3_1", "l9nqar", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_3_2", "rmmsbq", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3003_3_3", "gz4uqf", 360.0));

            // Group 3004 repeats the two-part layout of 3002: _all at 720.0 with parts at 360.0.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_1_all", "8uq5ru", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_1_1", "ia8wyn", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_1_2", "mifjou", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_2_all", "o3c12q", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_2_1", "w42giv", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_2_2", "m6gt3i", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_3_all", "kwtjyt", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_3_1", "k5rn5p", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3004_3_2", "w96qgx", 360.0));

            // Group 3005 repeats the three-part layout of 3003, so each _all entry is again
            // 1080.0.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_1_all", "zig9bg", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_1_1", "1ncuqr", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_1_2", "z66lk2", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_1_3", "oi4zmc", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_2_all", "dle797", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_2_1", "rtxytk", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_2_2", "iidfjp", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_2_3", "fm0sqj", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_3_all", "c1bwe3", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_3_1", "1o9jqu", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_3_2", "yu69mg", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3005_3_3", "oeiagg", 360.0));

            // Group 3006: two parts at 360.0 plus an _all entry at 720.0 for each n.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_1_all", "39lce9", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_1_1", "pyu9x3", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_1_2", "e8di5v", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_2_all", "xsx7xg", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_2_1", "ywa389", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_2_2", "7vlc4w", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_3_all", "mlf336", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_3_1", "k7skkv", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3006_3_2", "54cc33", 360.0));

            // Group 3007: three parts at 360.0 plus an _all entry at 1080.0 for each n.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_1_all", "81ug97", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_1_1", "mwgkry", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_1_2", "qlqazu", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_1_3", "9mnm7q", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_2_all", "hjd3mi", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_2_1", "wr2bdd", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_2_2", "tgruex", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_2_3", "v9elqd", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_3_all", "wg01cs", 1080.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_3_1", "l88sbj", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_3_2", "4nj6fg", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3007_3_3", "el4981", 360.0));

            // Group 3008 uses the two-part layout again, with _all at 720.0.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_1_all", "dfzblo", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_1_1", "bh616c", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_1_2", "nhzvlv", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_2_all", "6o4igu", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_2_1", "g663g0", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_2_2", "ul7dd8", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_3_all", "va54u3", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_3_1", "src822", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3008_3_2", "qrljnh", 360.0));

            // Group 3009 has three parts per n at the lower price of 240.0, so each _all entry is
            // 720.0 = 3 × 240.0, the same total as the two-part groups.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_1_all", "tbe18d", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_1_1", "afrnc4", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_1_2", "358np1", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_1_3", "j68fpt", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_2_all", "vzr2jx", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_2_1", "mt52e9", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_2_2", "7jt65s", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_2_3", "noe1u4", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_3_all", "dqymru", 720.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_3_1", "22v4oi", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_3_2", "ojxdhc", 240.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3009_3_3", "ug4i89", 240.0));

            // Groups 3010 through 3012 each have one part per n, priced 360.0, with no _all entry.
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3010_1_1", "maqcmw", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3010_2_1", "srvzpv", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3010_3_1", "jd1qcz", 360.0));

            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3011_1_1", "j9v8t9", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3011_2_1", "l5vf93", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3011_3_1", "l8v2ef", 360.0));

            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3012_1_1", "4u2azk", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3012_2_1", "b2jclw", 360.0));
            sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.belovedyou_sidestory_3012_3_1", "7eprom", 360.0));
        }

        // Scans up to 96 entries in insertion order. A part id and its _all id never collide,
        // because their final segments differ.
        for(AdjustPurchaseEvent d: sideStorylist){
            if(d.getProductId().equals(product_id)) return d;
        }
        return null;
    }

    /**
     * Returns the bonus-story entry for product_id. The list is created empty and nothing in this
     * class adds to it, so every call returns null, whatever the id.
     */
    static AdjustPurchaseEvent getBonusStoryPurchaseEvent(String product_id) {
        if(bonusStorylist == null) {
            bonusStorylist = new ArrayList<>();
        }
        for(AdjustPurchaseEvent d: bonusStorylist){
            if(d.getProductId().equals(product_id)) return d;
        }
        return null;
    }

    /**
     * Package-private, so only code in this package can create entries; the arguments are stored
     * as given, without any checks.
     */
    AdjustPurchaseEvent(String productId, String adjustToken, double price) {
        this.productId = productId;
        this.adjustToken = adjustToken;
        this.price = price;
    }
    public String getProductId() {
        return productId;
    }
    public String getAdjustToken() {
        return adjustToken;
    }
    public double getPrice() { return price; }
};
