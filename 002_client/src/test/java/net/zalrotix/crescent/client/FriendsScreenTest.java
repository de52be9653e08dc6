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
        addRefuseAndRemove();
    }

    /** On an open FriendsScreen; the whole program's test comes here through its menu. */
    static void addRefuseAndRemove() {
        Game.click("Minecraft username", 0);
        Game.run("type  Steve ");
        Game.click("Add Friend", 0);
        assertEquals(List.of("Steve"), CrescentClient.CONFIG.friends());
        // The field keeps " Steve "; the same name in another case is refused.
        Game.click(" Steve ", 0);
        Game.run("key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type steve");
        Game.click("Add Friend", 0);
        assertTrue(Game.texts().contains("Already added or invalid"));
        assertEquals(List.of("Steve"), CrescentClient.CONFIG.friends());

        Game.click("Remove", 0);
        assertEquals(List.of(), CrescentClient.CONFIG.friends());
        assertTrue(Game.texts().containsAll(List.of("Removed Steve", "No friends added.")));
    }
}
