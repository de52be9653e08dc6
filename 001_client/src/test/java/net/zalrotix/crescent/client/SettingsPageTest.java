/*
 * Searches for FPS and right-clicks its card to open the settings panel. Clicking the name in the
 * panel's title opens ModuleSettingsScreen. Turning Text Shadow off there stores false under fps
 * and shadow, and the FPS line is then drawn without the shadow flag.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The newer menu's settings panel opens the module settings page from the module's name. */
class SettingsPageTest {
    @Test
    void panelTitleOpensThePageAndTextShadowReachesTheHud() {
        Game.start(null);
        Game.run("join", "key RIGHT_SHIFT", "tick");
        Game.settle();
        Game.click("Search", 0);
        Game.run("type FPS");
        // The right click opens the panel; after settling, the left click on the same label hits
        // the name in its title.
        Game.click("FPS", 1);
        Game.settle();
        Game.click("FPS", 0);
        assertInstanceOf(ModuleSettingsScreen.class, Game.CLIENT.field_1755);

        Game.click("Text Shadow: ON", 0);
        assertFalse(CrescentClient.CONFIG.booleanSetting("fps", "shadow", true));
        assertTrue(Game.run("frame").contains("text 8 26 #FFF4F6F8 60 FPS\n"));
    }
}
