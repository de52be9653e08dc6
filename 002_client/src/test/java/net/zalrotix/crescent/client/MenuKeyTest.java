/*
 * Checks that Right Shift opens the menu after a tick in a world, and that pressing it again
 * closes the menu and writes the module flags to modules.json.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

/** J3: Right Shift opens the menu in a world and closes it, saving modules.json. */
class MenuKeyTest {
    @Test
    void rightShiftOpensAndClosesTheMenu() throws IOException {
        Game.start(null);
        Game.run("join");
        assertEquals("net.zalrotix.crescent.client.CrescentScreen\n", Game.run("key RIGHT_SHIFT", "tick", "screen"));
        // Ping is changed while the menu is open, so only the close can have written it as true.
        CrescentClient.MODULES.get("ping").setEnabled(true);
        assertEquals("none\n", Game.run("key RIGHT_SHIFT", "screen"));
        String saved = Files.readString(Game.CONFIG.resolve("modules.json"));
        assertTrue(JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("modules").get("ping").getAsBoolean());
    }
}
