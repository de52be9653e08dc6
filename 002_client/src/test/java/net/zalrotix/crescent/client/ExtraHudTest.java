/*
 * Starts the game once for the class, with the upper-left lines and the crosshair off and eight
 * extra modules on, then joins a world. Both tests share that game and feed it time, items, a
 * target, yaw and XP before reading the drawn lines. The first test checks all eight lines; the
 * second checks how time and heading wrap.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J12: the extra HUD lines, stacked up from the bottom, and the arithmetic behind them. */
class ExtraHudTest {
    @BeforeAll
    static void start() {
        Game.start("{\"modules\": {\"watermark\": false, \"fps\": false, \"coordinates\": false, \"sprint\": false,"
                + " \"crosshair\": false, \"world_time\": true, \"tool_durability\": true, \"hand_tweaks\": true,"
                + " \"target_health\": true, \"tnt_minecart_counter\": true, \"bow_power\": true, \"facing_degrees\": true,"
                + " \"xp_hud\": true}}");
        Game.run("join");
    }

    @Test
    void extraLinesShowTheWorldAndThePlayer() {
        // The bow has 100 used of 384, so 284 remain. The minecart stacks of 2 and 1 sum to 3. Yaw
        // -90 reads as a heading of 270.
        Game.run("time 1000", "give main bow 1 100 384", "use 10", "give off shield 1", "target Zombie 15 20 3",
                "give 5 tnt_minecart 2", "give 6 tnt_minecart 1", "player yaw -90", "player xp 7 0.5");
        String frame = Game.run("frame");
        // Eight lines of 13 px end 15 px above the bottom: 480 - 15 - 104 = 361.
        assertTrue(frame.contains("text 10 362 #FFABB7CE shadow Day 1  07:00\n"), frame);
        // Only these eight lines are drawn, top to bottom in this order.
        assertEquals(List.of("Day 1  07:00", "Bow  284/384", "Offhand  Shield x1", "Zombie  15.0/20.0 HP", "TNT Minecarts  3",
                "Bow Charge  50%", "Heading  270\u00b0", "XP Level 7  50%"), Game.texts());
    }

    @Test
    void clockAndHeadingWrapAround() {
        // Time -1000 goes back one hour from 06:00 on day 1, to 05:00 on day 0. Yaw 725 less 720
        // gives a heading of 5.
        Game.run("time -1000", "player yaw 725", "give main diamond 5", "use 0", "target none");
        List<String> texts = Game.texts();
        assertEquals("Day 0  05:00", texts.get(0));
        assertEquals("Diamond  x5", texts.get(1));
        assertTrue(texts.contains("Heading  5\u00b0"), texts.toString());
        // Time 0 is 06:00 and each 1000 is one hour, so 18000 is 6 + 18 = 24 h, which is 00:00
        // starting day 1.
        Game.run("time 18000");
        assertEquals("Day 1  00:00", Game.texts().get(0));
    }
}
