/*
 * Opens module settings pages, both from the menu and directly, and checks their toggles, cycles
 * and reset through clicks on drawn labels. The shadow switch is followed through to the saved
 * config and the drawn HUD. Settings stored beforehand show how a cycle treats a wrap and an
 * unknown mode.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

/** J18: the module settings page, opened from the menu's settings panel. */
class ModuleSettingsScreenTest {
    @Test
    void menuOpensThePageAndTextShadowReachesTheHud() throws IOException {
        Game.start(null);
        Game.run("join", "key RIGHT_SHIFT", "tick");
        // The menu slides in first, and until it settles its labels may not yet sit where the
        // clicks aim.
        Game.settle();
        // FPS is row 18 of the Client column: scroll it into view, right-click it, click its name.
        Game.run("scroll 528 150 -7");
        Game.click("FPS", 1);
        Game.click("FPS", 0);
        assertInstanceOf(ModuleSettingsScreen.class, Game.CLIENT.field_1755);

        Game.click("Text Shadow: ON", 0);
        String saved = Files.readString(Game.CONFIG.resolve("modules.json"));
        assertFalse(JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("settings")
                .getAsJsonObject("fps").get("shadow").getAsBoolean());
        // With the shadow off, the FPS line is drawn at the same place as in the HUD test's frame
        // but without the shadow word.
        assertTrue(Game.run("frame").contains("text 8 26 #FFF4F6F8 60 FPS\n"));

        // The keystroke labels follow the Keystrokes page's own switch.
        Game.CLIENT.method_1507(new ModuleSettingsScreen(CrescentClient.MODULES.get("keystrokes")));
        // Keystrokes starts off, so this click turns it on and its keys are drawn.
        Game.click("Disabled", 0);
        Game.click("Text Shadow: ON", 0);
        assertTrue(Game.run("frame").contains("text 37 428 #FFF4F6F8 W\n"));
    }

    @Test
    void pageTogglesCyclesAndResets() {
        Game.start(null);
        Game.CLIENT.method_1507(new ModuleSettingsScreen(CrescentClient.MODULES.get("crosshair")));
        // Crosshair starts on, so its page shows Enabled and this click turns it off.
        Game.click("Enabled", 0);
        assertFalse(CrescentClient.MODULES.enabled("crosshair"));
        Game.click("Crosshair Color: crescent", 0);
        Game.click("Chroma: OFF", 0);
        assertTrue(Game.texts().containsAll(List.of("Disabled", "Module disabled", "Crosshair Color: white", "Chroma: ON")));
        Game.click("Reset Settings", 0);
        assertTrue(Game.texts().containsAll(List.of("Crosshair Color: crescent", "Chroma: OFF", "Settings reset")));

        // Cycles wrap round; an unknown stored mode counts as the first, so it moves to the second.
        Game.CLIENT.method_1507(new ModuleSettingsScreen(CrescentClient.MODULES.get("zoom")));
        CrescentClient.CONFIG.setSetting("zoom", "fov", 50);
        // The window is resized after the value is stored and before the click, which needs the
        // text Zoom FOV: 50 to be drawn.
        Game.run("size 854 480");
        Game.click("Zoom FOV: 50", 0);
        // The click moves 50 round to 15, which is read back here with a fallback of 0.
        assertEquals(15, CrescentClient.CONFIG.intSetting("zoom", "fov", 0));
        Game.CLIENT.method_1507(new ModuleSettingsScreen(CrescentClient.MODULES.get("time_changer")));
        CrescentClient.CONFIG.setSetting("time_changer", "mode", "dusk");
        Game.run("size 854 480");
        Game.click("Time: dusk", 0);
        assertEquals("sunset", CrescentClient.CONFIG.stringSetting("time_changer", "mode", ""));
    }
}
