/*
 * Checks that the first tick swaps the vanilla title screen for the mod's own, and that a later
 * tick leaves the same screen object in place.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** J2: a tick replaces the vanilla title screen, once. */
class TitleSwapTest {
    @Test
    void tickReplacesTheVanillaTitleScreenOnce() {
        Game.start(null);
        assertEquals("net.minecraft.class_442\n", Game.run("screen"));
        assertEquals("net.zalrotix.crescent.client.CrescentTitleScreen\n", Game.run("tick", "screen"));
        Object shown = Game.CLIENT.field_1755;
        Game.run("tick");
        assertSame(shown, Game.CLIENT.field_1755);
    }
}
