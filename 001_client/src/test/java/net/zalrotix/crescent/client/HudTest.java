/*
 * Joins a world with ping, XP and block overlay on, then feeds in a ping, a position and XP. It
 * checks the frame's text lines, the red crosshair fill, and the target line that follows the
 * looked-at block. After F1 the frame records nothing.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J11..J13 in the whole program: the newer HUD's lines, extra lines and crosshair, hidden by F1. */
class HudTest {
    @Test
    void linesFollowTheGameUntilF1() {
        Game.start("{\"modules\": {\"ping\": true, \"xp_hud\": true, \"block_overlay\": true}}");
        CrescentClient.CONFIG.setSetting("crosshair", "color", "red");
        String frame = Game.run("join", "ping 42", "player pos 1.5 70 -3.5", "player xp 7 0.5", "frame all");
        assertTrue(frame.contains("text 8 38 #FFF4F6F8 shadow 42 ms\n"), frame);
        assertTrue(frame.contains("text 8 50 #FFF4F6F8 shadow XYZ 1.5 / 70.0 / -3.5\n"), frame);
        assertTrue(frame.contains("text 8 452 #FFABB7CE shadow XP Level 7  50%\n"), frame);
        // The red crosshair setting draws as colour FFFF4D4D in a 5 by 1 fill at 420..425, just
        // left of the centre 427, 240.
        assertTrue(frame.contains("fill 420 240 425 241 #FFFF4D4D\n"), frame);
        assertTrue(Game.run("block Stone", "frame").contains("Target: Stone\n"));
        assertFalse(Game.run("block none", "frame").contains("Target:"));

        // An empty string means F1 hid every draw call.
        assertEquals("", Game.run("key F1", "frame all"));
    }
}
