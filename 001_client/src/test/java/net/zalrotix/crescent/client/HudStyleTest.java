/*
 * Reads the recorded draw calls of one frame to check that saved HUD style is applied. The FPS
 * line's text box grows by its scale, takes its colour and gets a rounded background texture,
 * while world time, with its background off, gets none. A second test starts from a config with
 * wrongly typed style values. It checks the fallbacks, the cap on scale, and that one reset clears
 * position, colour and scale together.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/** J25: HUD lines drawn with their saved scale, colour and background. */
class HudStyleTest {
    /**
     * Returns the first call with exactly this text; orElseThrow fails the test if the text was
     * not drawn.
     */
    private static class_332.Call text(List<class_332.Call> calls, String text) {
        return calls.stream().filter(call -> call.text().equals(text)).findFirst().orElseThrow();
    }

    @Test
    void linesTakeTheirScaleColourAndBackground() {
        Game.start(null);
        CrescentClient.MODULES.get("world_time").setEnabled(true);
        Game.run("join");
        CrescentClient.CONFIG.setHudScale("fps", 2.0);
        CrescentClient.CONFIG.setHudColor("fps", 0xFF112233);
        CrescentClient.CONFIG.setHudBackground("fps", true);
        CrescentClient.CONFIG.setHudBackground("world_time", false);

        List<class_332.Call> calls = Main.frame().calls;
        class_332.Call fps = text(calls, "60 FPS");
        // At scale 2 the box from 8, 26 ends at 80, 44, so it is 72 wide and 18 tall.
        assertEquals(List.of(8, 26, 80, 44, 0xFF112233), List.of(fps.x(), fps.y(), fps.x2(), fps.y2(), fps.color()));
        // The background's top-left corner, 4 and 3 px out, scaled too.
        assertTrue(calls.stream().anyMatch(call -> call.op().equals("texture") && call.x() == 0 && call.y() == 20
                && call.text().equals("crescentclient:textures/gui/round.png")));
        // World time was not restyled, so it keeps the colour FFABB7CE.
        class_332.Call time = text(calls, "Day 1  06:00");
        assertEquals(List.of(8, 452, 0xFFABB7CE), List.of(time.x(), time.y(), time.color()));
        // With its background off, nothing is textured at 4, 449, which is 4 and 3 px out from the
        // line's corner (8 - 4, 452 - 3).
        assertFalse(calls.stream().anyMatch(call -> call.op().equals("texture") && call.x() == 4 && call.y() == 449));
    }

    @Test
    void stylingIsClampedFallsBackAndResets() {
        // A string scale and an array background are the wrong types, so each getter returns the
        // default passed to it.
        Game.start("{\"hudScale\": {\"fps\": \"big\"}, \"hudBg\": {\"fps\": []}}");
        assertEquals(1.0, CrescentClient.CONFIG.hudScale("fps", 1.0));
        assertTrue(CrescentClient.CONFIG.hudBackground("fps", true));
        CrescentClient.CONFIG.setHudScale("fps", 3.0);
        // A scale of 3.0 is clamped down to 2.5.
        assertEquals(2.5, CrescentClient.CONFIG.hudScale("fps", 1.0));
        CrescentClient.CONFIG.setHudColor("fps", 0);
        // A colour of 0 still counts as set, so presence is tracked apart from the value.
        assertTrue(CrescentClient.CONFIG.hasHudColor("fps"));
        CrescentClient.CONFIG.setHudPosition("fps", 5, 6);
        CrescentClient.CONFIG.resetHud("fps");
        assertFalse(CrescentClient.CONFIG.hasHudColor("fps"));
        // After the reset, x falls back to the given 8 and scale to 1.0.
        assertEquals(List.of(8, 1.0), List.of(CrescentClient.CONFIG.hudX("fps", 8), CrescentClient.CONFIG.hudScale("fps", 1.0)));
    }
}
