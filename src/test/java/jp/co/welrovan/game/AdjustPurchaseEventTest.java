/*
 * Checks the three static revenue lookups of AdjustPurchaseEvent with one main-story id and one
 * side-story id. Each lookup returns a token and price only for an id in its own table, and
 * returns null for any other id.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The revenue lookups the purchases rest on: each id is found only in its own table. */
public class AdjustPurchaseEventTest {
    private static final String MAIN = "jp.co.welrovan.adv.slg.belovedyou_001";
    private static final String SIDE = "jp.co.welrovan.adv.slg.belovedyou_sidestory_3002_1_all";

    @Test
    public void eachIdIsFoundOnlyInItsOwnTable() {
        AdjustPurchaseEvent main = AdjustPurchaseEvent.getPurchaseEvent(MAIN);
        assertEquals("hypwcw", main.getAdjustToken());
        assertEquals(120.0, main.getPrice(), 0);
        AdjustPurchaseEvent side = AdjustPurchaseEvent.getSideStoryPurchaseEvent(SIDE);
        assertEquals("5fbnfz", side.getAdjustToken());
        assertEquals(720.0, side.getPrice(), 0);
        // A lookup gives null, not an exception, for an id outside its table. The bonus lookup
        // gives null for both ids.
        assertNull(AdjustPurchaseEvent.getPurchaseEvent(SIDE));
        assertNull(AdjustPurchaseEvent.getSideStoryPurchaseEvent(MAIN));
        assertNull(AdjustPurchaseEvent.getBonusStoryPurchaseEvent(SIDE));
        assertNull(AdjustPurchaseEvent.getBonusStoryPurchaseEvent(MAIN));
    }
}
