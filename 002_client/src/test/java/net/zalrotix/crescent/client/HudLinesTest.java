/*
 * Turns on sixteen HUD modules and feeds the game a world state through runner commands: ping,
 * player position and stats, items, effects, a target and a looked-at block. It then reads a
 * frame's draw calls to check each line's text, colour, position and order, and finally checks
 * that F1 hides the HUD.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J11: the main HUD lines, drawn through the registered HUD element. */
class HudLinesTest {
    @Test
    void hudShowsEachEnabledLineAtItsPositionUntilF1() {
        Game.start(null);
        for (String id : new String[]{"ping", "armor_hud", "potion_hud", "saturation_overlay", "totem_counter", "direction",
                "armor_durability", "effect_timers", "reach_display", "crystal_hud", "anchor_hud", "item_highlighter",
                "block_overlay", "shield_tweaks", "crossbow_tweaks", "totem_tweaks"}) {
            // FPS is not in this list, yet its line is drawn, so it starts on when there is no
            // modules.json.
            CrescentClient.MODULES.get(id).setEnabled(true);
        }
        // Only the sprint line moves: the frame check below finds Sprinting at 300 200, while the
        // other lines keep their stack at x 8.
        CrescentClient.CONFIG.setHudPosition("sprint", 300, 200);
        Game.run("join", "ping 42", "player pos 1.5 70 -3.5", "player sprint on", "player armor 12", "player saturation 3.5",
                "player yaw 180", "give main crossbow 1 charged", "give off totem_of_undying 1", "give 1 totem_of_undying 2",
                "give 2 end_crystal 16", "give 3 respawn_anchor 4", "give 4 glowstone 32", "give head diamond_helmet 1 100 400",
                "effect Speed 30", "effect Haste 2.95", "effect Regeneration 5", "target Zombie 15 20 3", "block Stone");

        String frame = Game.run("frame");
        assertTrue(frame.contains("text 8 8 #FFFF7433 shadow CRESCENT CLIENT\n"), frame);
        assertTrue(frame.contains("text 8 26 #FFF4F6F8 shadow 60 FPS\n"), frame);
        // Lines stack 12 pixels apart, with FPS at y 26 and ping at y 38.
        assertTrue(frame.contains("text 8 38 #FFF4F6F8 shadow 42 ms\n"), frame);
        assertTrue(frame.contains("text 300 200 #FFADB3BD shadow Sprinting\n"), frame);
        // Totems 3 counts the off-hand totem plus the two in slot 1. Haste's 2.95 seconds shows as
        // 2s. The helmet's 75% is (400 − 100) / 400.
        assertEquals(List.of("CRESCENT CLIENT", "60 FPS", "42 ms", "XYZ 1.5 / 70.0 / -3.5", "Sprinting", "Armor 12", "Effects 3",
                "Saturation 3.5", "Totems 3", "Facing  NORTH", "Armor 75% -- -- --", "Effects  Speed 30s  Haste 2s",
                "Target  3.00 blocks", "Crystals  16", "Anchors  4  |  Glowstone  32", "Crossbow", "Target: Stone",
                "Crossbow Charged", "Totem Ready"), Game.texts().subList(0, 19));

        // The shield's 84 of 336 gives 75% the same way, (336 − 84) / 336, and air in the off hand
        // takes the totem away.
        Game.run("give main shield 1 84 336", "give off air 0");
        assertTrue(Game.texts().contains("Shield 75%"));

        Game.run("block none");
        assertTrue(Game.texts().stream().noneMatch(text -> text.startsWith("Target:")));

        Game.run("key F1");
        assertFalse(Game.run("frame").contains("FPS"));
    }
}
