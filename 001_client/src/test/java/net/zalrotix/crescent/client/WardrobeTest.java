/*
 * Opens the menu, clicks the Wardrobe tab and then its Wardrobe card, and picks the Midnight
 * Purple theme. The saved theme id is midnight, and the wardrobe then draws its active-theme line
 * in colour FF8B5CF6.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J17: the Wardrobe tab opens the wardrobe, whose themes set the accent colour. */
class WardrobeTest {
    @Test
    void wardrobeTabSetsTheThemeAndAccent() {
        Game.start(null);
        Game.run("join", "key RIGHT_SHIFT", "tick");
        Game.settle();
        // The first click selects the tab; after settling, the same label hits the card that opens
        // the screen.
        Game.click("Wardrobe", 0);
        Game.settle();
        Game.click("Wardrobe", 0);
        assertInstanceOf(WardrobeScreen.class, Game.CLIENT.field_1755);
        Game.click("Midnight Purple", 0);
        assertEquals("midnight", CrescentClient.CONFIG.theme());
        assertTrue(Game.run("frame").contains("text 202 80 #FF8B5CF6 shadow Active theme: midnight\n"));
    }
}
