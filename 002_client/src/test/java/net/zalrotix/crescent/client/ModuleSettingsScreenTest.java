package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

/** J18: the module settings page, opened from the menu's settings panel. */
class ModuleSettingsScreenTest {
    @Test
    void menuOpensThePageAndTextShadowReachesTheHud() throws IOException {
        Game.start(null);
        Game.run("join", "key RIGHT_SHIFT", "tick");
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
        assertTrue(Game.run("frame").contains("text 8 26 #FFF4F6F8 60 FPS\n"));
    }
}
