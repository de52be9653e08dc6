package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J14: hit particles, the kill burst, the style cycle and the preview. */
class EffectsTest {
    @Test
    void hitsKillsStylesAndPreview() {
        Game.start(null);
        CrescentClient.MODULES.get("hit_effects").setEnabled(true);
        Game.run("join", "target Zombie 5 20 3");
        assertEquals("field_11239 3\nfield_11240 7\n", Game.run("attack", "particles"));
        assertEquals("none\n", Game.run("tick", "particles"));
        assertEquals("field_11239 10\nfield_11240 30\n", Game.run("kill", "tick", "particles"));
        assertEquals("none\n", Game.run("tick", "particles"));

        CrescentEffects.nextStyle();
        assertEquals("Soul Bloom", CrescentEffects.selectedName());
        CrescentEffects.preview(Game.CLIENT);
        assertEquals("field_11207 12\nfield_23114 33\n", Game.run("particles"));
        for (int i = 0; i < 5; i++) CrescentEffects.nextStyle();
        assertEquals("Crescent Burst", CrescentEffects.selectedName());
    }
}
