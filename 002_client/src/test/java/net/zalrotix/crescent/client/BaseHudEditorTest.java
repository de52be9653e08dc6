package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J21: the base HUD editor drags an enabled element and saves its position. */
class BaseHudEditorTest {
    @Test
    void dragMovesAnElementAndEscapeReturnsToTheMenu() {
        Game.start(null);
        Game.run("join");
        Game.CLIENT.method_1507(new HudEditorScreen());
        // FPS is the second enabled element: its box starts at 12, 82.
        Game.run("press 24 90", "drag 124 140", "up 124 140");
        assertEquals(112, CrescentClient.CONFIG.hudX("fps", 0));
        assertEquals(132, CrescentClient.CONFIG.hudY("fps", 0));
        Game.run("key ESCAPE");
        assertInstanceOf(CrescentScreen.class, Game.CLIENT.field_1755);
        Game.run("key RIGHT_SHIFT");
        assertTrue(Game.run("frame").contains("text 112 132 #FFF4F6F8 shadow 60 FPS\n"));
    }
}
