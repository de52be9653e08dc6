/*
 * Checks the base title screen. It shows an HH:mm clock and the account name, and each item opens
 * its screen, with Escape returning to the title. Accounts shows a note instead of a screen, and
 * Customize opens the menu, which right shift closes back to the title. Quit stops the client.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_429;
import net.minecraft.class_500;
import net.minecraft.class_526;

/** J22: the base title screen's items, clock and account name. */
class BaseTitleScreenTest {
    /**
     * Escape from each opened screen has to land back on the title screen.
     */
    private static void back() {
        Game.run("key ESCAPE");
        assertInstanceOf(CrescentTitleScreen.class, Game.CLIENT.field_1755);
    }

    @Test
    void itemsOpenTheirScreensAndQuitStopsTheGame() {
        Game.start(null);
        Game.run("tick");
        Game.settle();
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HH:mm");
        // The clock is read before and after the texts, so a minute that turns over in between
        // does not fail the check.
        String before = LocalTime.now().format(clock);
        List<String> texts = Game.texts();
        assertTrue(texts.contains(before) || texts.contains(LocalTime.now().format(clock)), texts.toString());
        // With no account file, the name shown is the session's Player.
        assertTrue(texts.contains("Player"));

        Game.click("Singleplayer", 0);
        assertInstanceOf(class_526.class, Game.CLIENT.field_1755);
        back();
        Game.click("Multiplayer", 0);
        assertInstanceOf(class_500.class, Game.CLIENT.field_1755);
        back();
        Game.click("Settings", 0);
        assertInstanceOf(class_429.class, Game.CLIENT.field_1755);
        back();
        Game.click("Accounts", 0);
        assertTrue(Game.texts().contains("Switch Microsoft accounts in the Crescent launcher."));
        Game.click("Customize", 0);
        assertInstanceOf(CrescentScreen.class, Game.CLIENT.field_1755);
        Game.run("key RIGHT_SHIFT");
        assertInstanceOf(CrescentTitleScreen.class, Game.CLIENT.field_1755);

        Game.click("Quit", 0);
        // Quit clears the client's running flag.
        assertFalse(Game.CLIENT.running);
    }
}
