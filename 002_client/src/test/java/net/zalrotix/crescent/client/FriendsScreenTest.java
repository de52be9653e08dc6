package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J16: friends added, refused when blank or already there, and removed. */
class FriendsScreenTest {
    @Test
    void friendsAddRefuseAndRemove() {
        Game.start(null);
        Game.CLIENT.method_1507(new FriendsScreen());
        Game.click("Add Friend", 0);
        assertTrue(Game.texts().contains("Already added or invalid"));

        Game.click("Minecraft username", 0);
        Game.run("type  Steve ");
        Game.click("Add Friend", 0);
        assertEquals(List.of("Steve"), CrescentClient.CONFIG.friends());
        Game.run("key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type steve");
        Game.click("Add Friend", 0);
        assertTrue(Game.texts().contains("Already added or invalid"));

        Game.click("Remove", 0);
        assertEquals(List.of(), CrescentClient.CONFIG.friends());
        assertTrue(Game.texts().containsAll(List.of("Removed Steve", "No friends added.")));
    }
}
