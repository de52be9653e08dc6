/*
 * Writes two accounts to accounts.json, starts the game, and adds one server and two worlds. The
 * quickplay list shows the server, then the worlds with the larger number first. Each main button
 * opens its screen, and Escape returns to the title. The Player menu switches the active account
 * and rewrites the file. Dragging on the player card turns the model, and clicking a world opens
 * it.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.client.main.Main;

/** J26: the newer title screen: its buttons, quickplay, account menu and player model. */
class TitleScreenTest {
    /**
     * The same working-directory path that AccountsTest uses.
     */
    private static final Path ACCOUNTS = Path.of("accounts.json").toAbsolutePath();

    /**
     * Asserts that the click opened the given screen and that Escape brings back the title screen,
     * so the next click starts from the title.
     */
    private static void clickAndReturn(String label, Class<?> screen) {
        Game.click(label, 0);
        assertInstanceOf(screen, Game.CLIENT.field_1755);
        Game.run("key ESCAPE");
        assertInstanceOf(CrescentTitleScreen.class, Game.CLIENT.field_1755);
    }

    /**
     * Finds the first model draw call and parses the number after its last space as the yaw. It
     * throws if no model was drawn in this frame.
     */
    private static float modelYaw() {
        for (class_332.Call call : Main.frame().calls) {
            if (call.op().equals("model")) return Float.parseFloat(call.text().substring(call.text().lastIndexOf(' ') + 1));
        }
        throw new AssertionError("no player model drawn");
    }

    @Test
    void titleButtonsQuickplayAccountsAndModel() throws IOException {
        // The first account is marked active, so the second is the one to switch to.
        Files.writeString(ACCOUNTS, "{\"accounts\": ["
                + "{\"profile\": {\"name\": \"Alex\", \"id\": \"00112233445566778899aabbccddeeff\"}, \"ygg\": {\"token\": \"a\"}, \"active\": true},"
                + "{\"profile\": {\"name\": \"Steve\", \"id\": \"8667ba71-b85a-4004-af54-457a9734eed7\"}, \"ygg\": {\"token\": \"s\"}, \"active\": false}]}");
        Game.start(null);
        Game.run("server Hub play.example.net", "world Alpha 100", "world Beta 200", "tick");
        Game.settle();
        List<String> texts = Game.texts();
        // Each entry is drawn as a name, then a subtitle: the server with its address, then each
        // world with the word World, Beta (200) before Alpha (100).
        assertEquals(List.of("Quickplay", "Hub", "play.example.net", "Beta", "World", "Alpha", "World"),
                texts.subList(texts.indexOf("Quickplay"), texts.indexOf("Quickplay") + 7));

        clickAndReturn("Singleplayer", class_526.class);
        clickAndReturn("Multiplayer", class_500.class);
        clickAndReturn("Settings", class_429.class);
        clickAndReturn("Customize", CrescentScreen.class);
        Game.click("Hub", 0);
        // A server address with no port connects on port 25565.
        assertTrue(Game.texts().contains("Connecting to play.example.net:25565"));
        Game.run("key ESCAPE");

        Game.click("Player", 0);
        Game.click("Steve", 0);
        // The switch rewrites the file so that only the chosen account is active.
        JsonArray accounts = JsonParser.parseString(Files.readString(ACCOUNTS)).getAsJsonObject().getAsJsonArray("accounts");
        assertEquals(List.of(false, true), List.of(accounts.get(0).getAsJsonObject().get("active").getAsBoolean(),
                accounts.get(1).getAsJsonObject().get("active").getAsBoolean()));
        // The session's name follows the switch.
        assertEquals("Steve", Game.CLIENT.method_1548().method_1676());

        // The player card spans 669..788 x 111..273 on screen; a drag of 100 px turns the model.
        Game.run("press 720 190", "drag 820 190");
        // The yaw is read after a settle while the button is still held.
        Game.settle();
        // A 100 px drag turns the model past a yaw of 100.
        assertTrue(modelYaw() > 100.0F);
        Game.run("up 820 190");

        Game.click("Alpha", 0);
        // Opening a world closes the title screen, and the options output names that world.
        assertEquals("none\n", Game.run("screen"));
        assertTrue(Game.run("options").contains("world Alpha\n"));
        // Deleted so other tests start with no account file.
        Files.delete(ACCOUNTS);
    }
}
