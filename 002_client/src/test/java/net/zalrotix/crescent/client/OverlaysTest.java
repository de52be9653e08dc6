package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J13: crosshair, damage tint, crosshair box, keystrokes and ambience. */
class OverlaysTest {
    @Test
    void overlaysFollowTheirSettings() {
        Game.start(null);
        Game.run("join");
        String frame = Game.run("frame all");
        // The crosshair's left arm, in the theme accent, round the centre of 854 x 480.
        assertTrue(frame.contains("fill 420 240 425 241 #FFFF7433\n"), frame);

        CrescentClient.CONFIG.setSetting("crosshair", "color", "red");
        assertTrue(Game.run("frame all").contains("fill 420 240 425 241 #FFFF4D4D\n"));
        CrescentClient.CONFIG.setSetting("crosshair", "chroma", true);
        frame = Game.run("frame all");
        assertFalse(frame.contains("fill 420 240 425 241 #FFFF4D4D\n"));
        assertTrue(frame.contains("fill 420 240 425 241 #FF"));

        CrescentClient.MODULES.get("crosshair_addons").setEnabled(true);
        CrescentClient.MODULES.get("keystrokes").setEnabled(true);
        CrescentClient.MODULES.get("ambience").setEnabled(true);
        frame = Game.run("player hurt 5", "target Zombie 20 20 3", "hold W", "frame all");
        assertTrue(frame.contains("fill 0 0 854 480 #23FF3030\n"), frame);
        assertTrue(frame.contains("outline 417 230 438 251 #FFFF7433\n"), frame);
        // W is held, so its key (above S, 58 px from the bottom) fills with the accent.
        assertTrue(frame.contains("fill 30 422 50 442 #FFFF7433\n"), frame);
        assertTrue(frame.contains("fill 8 444 28 464 #AA101318\n"), frame);
        assertTrue(frame.contains("fill 0 0 854 480 #0A29224D\n"), frame);
    }
}
