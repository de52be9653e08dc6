/*
 * Drives the newer menu through one long run. It opens the menu with right shift, then switches
 * tabs, filters by category, sorts, scrolls and searches the module cards. It opens a module's
 * settings with a right click and toggles with a left click, then uses the profile and settings
 * tab actions and the HUD editor round trip. The helpers read the drawn text list and add two
 * ticks after each click or search so the cards finish their cascade first. State carries through
 * the single test, so the order of steps matters.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_429;

/** J23: the newer menu's tabs, chips, search, sort, scroll, toggles, settings panel and tab actions. */
class MenuTest {
    /** The name on the first module card, drawn right after the search field. */
    private static String firstCard() {
        // Relies on draw order: the first card name sits two entries after the sort label "A-Z".
        List<String> texts = Game.texts();
        return texts.get(texts.indexOf("A-Z") + 2);
    }

    private static void search(String query) {
        // The search field is clicked first so the typed keys go to it.
        click("Search", 0);
        Game.run("type " + query, "tick 2");
    }

    /** Clicks, then lets the cards cascade in again. */
    private static void click(String label, int button) {
        Game.click(label, button);
        Game.run("tick 2");
    }

    @Test
    void menuBrowsesTogglesAndConfigures() throws IOException {
        Game.start(null);
        Game.run("join", "key RIGHT_SHIFT", "tick");
        Game.settle();
        // Kept so later steps can check that closing a sub-screen returns to this same menu
        // instance.
        Object menu = Game.CLIENT.field_1755;
        assertEquals("Kill Effects", firstCard());
        click("Social", 0);
        assertTrue(Game.texts().contains("Open your friends list."));
        click("Modules", 0);

        click("HUD", 0);
        // The HUD chip limits the cards to HUD modules, led by World Time.
        assertEquals("World Time", firstCard());
        click("All", 0);
        // A-Z switches to alphabetical order; a second click on it, further down, restores the
        // first order.
        click("A-Z", 0);
        assertEquals("Ambience", firstCard());
        // Scrolling down 8 steps moves the first drawn card past Ambience.
        Game.run("scroll 300 300 -8", "tick 2");
        assertNotEquals("Ambience", firstCard());
        click("A-Z", 0);
        assertEquals("Kill Effects", firstCard());

        search("zoo");
        // The card after the sort label is Zoom, and Kill Effects is filtered out.
        assertEquals(List.of("Zoom"), Game.texts().subList(Game.texts().indexOf("A-Z") + 2, Game.texts().indexOf("A-Z") + 3));
        assertFalse(Game.texts().contains("Kill Effects"));
        // Three backspaces clear the query and bring back the full grid.
        Game.run("key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "tick 2");
        assertTrue(Game.texts().contains("Kill Effects"));

        // A right click opens the settings panel instead of toggling.
        click("Kill Effects", 1);
        Game.settle();
        // The style row shows its current value; clicking cycles it to the next style.
        click("Style  Crescent Burst", 0);
        assertEquals("Soul Bloom", CrescentEffects.selectedName());
        click("Preview", 0);
        // The particles command lists each particle kind with its count.
        assertEquals("field_11207 12\nfield_23114 33\n", Game.run("particles"));
        click("Enabled", 0);
        assertFalse(CrescentClient.MODULES.enabled("kill_effects"));
        // Scrolled to the end of two columns, the grid still shows its last row in three.
        Game.run("scroll 300 300 -200", "key ESCAPE", "tick 2");
        // Escape here closes the settings panel, not the menu.
        assertTrue(Game.texts().contains("Totem Tweaks"));

        search("crosshair");
        click("Crosshair", 1);
        Game.settle();
        // The label shows the current value, so clicking "Chroma off" turns chroma on.
        click("Chroma off", 0);
        assertTrue(CrescentClient.CONFIG.booleanSetting("crosshair", "chroma", false));
        // Escape closes the panel but leaves the same menu open.
        Game.run("key ESCAPE");
        Game.settle();
        assertFalse(Game.texts().contains("Chroma on"));
        assertSame(menu, Game.CLIENT.field_1755);
        // A left click on a card toggles its module off.
        click("Crosshair", 0);
        assertFalse(CrescentClient.MODULES.enabled("crosshair"));
        List<String> texts = Game.texts();
        assertTrue(texts.contains("Crosshair off"));
        // The newest toast, drawn as its title then its body.
        assertTrue(Collections.indexOfSubList(texts, List.of("Crosshair", "Disabled")) >= 0, texts.toString());

        click("Profiles", 0);
        // Reload settings rereads modules.json from the config directory, so the ping flag written
        // here takes effect.
        Files.writeString(Game.CONFIG.resolve("modules.json"), "{\"modules\": {\"ping\": true}}");
        click("Reload settings", 0);
        assertTrue(CrescentClient.MODULES.enabled("ping"));
        click("Reset layout", 0);
        assertTrue(Game.texts().contains("Layout reset."));
        click("Settings", 0);
        click("Game settings", 0);
        // Game settings opens a class_429 screen, which Escape leaves.
        assertInstanceOf(class_429.class, Game.CLIENT.field_1755);
        Game.run("key ESCAPE");

        click("Edit HUD", 0);
        assertInstanceOf(HudEditorScreen.class, Game.CLIENT.field_1755);
        // Done in the editor returns to the same menu instance.
        click("Done", 0);
        assertSame(menu, Game.CLIENT.field_1755);
        Game.run("key RIGHT_SHIFT");
        // Right shift closes the menu, leaving no screen.
        assertEquals("none\n", Game.run("screen"));
    }
}
