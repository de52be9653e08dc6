package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J24: the newer HUD editor, on an 854 x 480 window whose centre is 427, 240. */
class HudEditorTest {
    @BeforeEach
    void open() {
        Game.start(null);
        Game.run("join");
        Game.CLIENT.method_1507(new HudEditorScreen());
        Game.settle();
    }

    @Test
    void editorTogglesStylesMovesResizesAndResets() {
        Game.click("Elements", 0);
        Game.click("Ping", 0);
        assertTrue(CrescentClient.MODULES.enabled("ping"));
        Game.click("Elements", 0);

        // Selecting FPS (at 8, 26, 14 tall) opens its popover at 8, 48: swatches on row 68, the
        // background switch on row 88 at the right, the scale track on row 118 from 18 to 148.
        Game.click("FPS", 0);
        Game.run("click 72 74", "click 140 95", "click 83 125");
        assertEquals(0xFFE05D5D, CrescentClient.CONFIG.hudColor("fps", 0));
        assertTrue(CrescentClient.CONFIG.hudBackground("fps", false));
        assertEquals(1.5, CrescentClient.CONFIG.hudScale("fps", 1.0), 0.01);

        // The watermark (102 x 14), dragged near the centre, snaps onto it.
        Game.run("press 20 14", "drag 200 100", "drag 391 242", "up 391 242");
        assertEquals(376, CrescentClient.CONFIG.hudX("watermark", 0));
        assertEquals(233, CrescentClient.CONFIG.hudY("watermark", 0));
        Game.settle();
        // Its bottom-right handle, dragged twice as far from its centre, doubles its scale.
        Game.run("press 478 247", "drag 529 254", "up 529 254");
        assertEquals(2.0, CrescentClient.CONFIG.hudScale("watermark", 1.0), 0.05);

        Game.click("Reset", 0);
        assertEquals(-1, CrescentClient.CONFIG.hudX("watermark", -1));
        assertTrue(CrescentClient.CONFIG.hasHudColor("fps"));
        Game.run("click 600 300");
        Game.click("Reset", 0);
        assertFalse(CrescentClient.CONFIG.hasHudColor("fps"));

        Game.click("Done", 0);
        assertInstanceOf(CrescentScreen.class, Game.CLIENT.field_1755);
    }

    @Test
    void dragSnapsToAnotherElementsEdgeAndKeepsOnScreen() {
        // Coordinates (60 wide, at 8, 38) dragged to x 13 snaps back to the others' left edge, 8.
        Game.run("press 20 44", "drag 25 300");
        assertTrue(Game.run("frame all").contains("fill 8 0 9 480 "));
        Game.run("up 25 300");
        assertEquals(8, CrescentClient.CONFIG.hudX("coordinates", 0));
        assertEquals(294, CrescentClient.CONFIG.hudY("coordinates", 0));
        // Dragged past the bottom, it stops 40 px above it.
        Game.settle();
        Game.run("press 20 300", "drag 200 470", "up 200 470");
        assertEquals(480 - 14 - 40, CrescentClient.CONFIG.hudY("coordinates", 0));
    }
}
