/*
 * Walks the base six-column menu in one test. It checks the player model centred in its clip, then
 * a left click that toggles a module and saves modules.json. It opens settings popups with right
 * clicks and closes them with a right click elsewhere. It then checks scrolling that hides a card
 * until Reset layout, reloading settings from disk, and the buttons for profiles, the HUD editor,
 * friends, the effect preview and the way back to the game.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** J20: the base part's six-column menu. */
class BaseMenuTest {
    /**
     * A tick and a settle let the menu finish opening before anything is clicked.
     */
    private static void openMenu() {
        Game.run("key RIGHT_SHIFT", "tick");
        Game.settle();
    }

    @Test
    void columnsToggleConfigureScrollAndOpenTheirPages() throws IOException {
        Game.start(null);
        Game.run("join");
        openMenu();
        // The player model is drawn centred in its clip.
        List<class_332.Call> calls = Main.frame().calls;
        // Centring is checked by comparing the sums of the left and right edges of the scissor and
        // entity calls, within 2 px.
        class_332.Call clip = calls.stream().filter(call -> call.op().equals("scissor")).findFirst().orElseThrow();
        class_332.Call model = calls.stream().filter(call -> call.op().equals("entity")).findFirst().orElseThrow();
        assertEquals(clip.x() + clip.x2(), model.x() + model.x2(), 2);
        Game.click("Hitboxes", 0);
        // A toggle is written to modules.json at once.
        assertTrue(Files.readString(Game.CONFIG.resolve("modules.json")).contains("\"hitboxes\": true"));

        Game.click("Zoom", 1);
        // The button shows the current value, 30; one click raises it to 40.
        Game.click("Zoom FOV: 30  >", 0);
        assertEquals(40, CrescentClient.CONFIG.intSetting("zoom", "fov", 0));
        // A right click at 10, 10 lands outside the popup and closes it.
        Game.run("click 10 10 1");
        Game.click("Crosshair", 1);
        Game.click("CHROMA: OFF", 0);
        assertTrue(CrescentClient.CONFIG.booleanSetting("crosshair", "chroma", false));
        Game.run("click 10 10 1");
        Game.click("Kill Effects", 1);
        Game.click("PREVIEW FREE EFFECT", 0);
        assertEquals("field_11239 12\nfield_11240 33\n", Game.run("particles"));
        Game.run("click 10 10 1");

        // Scrolling at 528, 150 moves that column until World Time is no longer drawn.
        Game.run("scroll 528 150 -2");
        assertFalse(Game.texts().contains("World Time"));
        // Reset layout brings the scrolled-out card back into view.
        Game.click("Reset layout", 0);
        assertTrue(Game.texts().contains("World Time"));

        Files.writeString(Game.CONFIG.resolve("modules.json"), "{\"modules\": {\"ping\": true}}");
        // The label is cut with an ellipsis in its narrow button, so the click has to use the cut
        // text.
        Game.click("Reload sett...", 0);
        assertTrue(CrescentClient.MODULES.enabled("ping"));

        Game.click("Open profiles", 0);
        assertInstanceOf(ConfigScreen.class, Game.CLIENT.field_1755);
        Game.click("Back", 0);
        Game.settle();
        Game.click("HUD editor", 0);
        assertInstanceOf(HudEditorScreen.class, Game.CLIENT.field_1755);
        Game.run("key ESCAPE");
        Game.settle();
        Game.click("Friends", 0);
        assertInstanceOf(FriendsScreen.class, Game.CLIENT.field_1755);
        Game.click("Back", 0);
        Game.settle();
        Game.click("Preview FX", 0);
        // Preview FX gives the same particle counts as the popup's free-effect preview.
        assertEquals("field_11239 12\nfield_11240 33\n", Game.run("particles"));
        Game.click("Back to game", 0);
        assertEquals("none\n", Game.run("screen"));

        openMenu();
        // Back closes the menu, as Back to game does.
        Game.click("Back", 0);
        assertEquals("none\n", Game.run("screen"));
    }
}
