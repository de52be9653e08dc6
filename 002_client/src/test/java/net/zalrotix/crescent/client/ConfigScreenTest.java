/*
 * Opens ConfigScreen directly and checks that saving with no name shows an error. It then runs the
 * shared save, load and delete sequence that ProfilesAndFriendsTest reaches through the menu.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J15: profiles saved, listed, loaded and deleted through ConfigScreen. */
class ConfigScreenTest {
    @Test
    void profilesSaveListLoadAndDelete() {
        Game.start(null);
        Game.CLIENT.method_1507(new ConfigScreen());
        Game.click("Save Current", 0);
        assertTrue(Game.texts().contains("Enter a valid config name"));
        saveListLoadAndDelete();
    }

    /** On an open ConfigScreen; the whole program's test comes here through its menu. */
    static void saveListLoadAndDelete() {
        Game.click("Config name", 0);
        // The typed name ends in " !", which cleaning strips, so the file is My PvP.json while the
        // status line repeats the raw input.
        Game.run("type My PvP !");
        Game.click("Save Current", 0);
        assertTrue(Files.exists(Game.CONFIG.resolve("profiles/My PvP.json")));
        assertTrue(Game.texts().containsAll(List.of("My PvP", "Saved My PvP !")));

        // fps is turned off after saving, so Load turning it back on shows that the profile stored
        // it as on.
        CrescentClient.MODULES.get("fps").setEnabled(false);
        Game.click("Load", 0);
        assertTrue(CrescentClient.MODULES.enabled("fps"));
        assertTrue(Game.texts().contains("Loaded My PvP"));

        // With its only profile deleted, the list shows its empty message.
        Game.click("Delete", 0);
        assertFalse(Files.exists(Game.CONFIG.resolve("profiles/My PvP.json")));
        assertTrue(Game.texts().contains("No saved configs yet."));
    }
}
