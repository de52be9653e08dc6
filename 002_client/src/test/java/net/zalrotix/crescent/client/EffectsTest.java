package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J14: hit particles and the kill burst; the menu tests drive the style cycle and the preview. */
class EffectsTest {
    @Test
    void hitsAndKills() {
        Game.start(null);
        CrescentClient.MODULES.get("hit_effects").setEnabled(true);
        Game.run("join", "target Zombie 5 20 3");
        assertEquals("field_11239 3\nfield_11240 7\n", Game.run("attack", "particles"));
        assertEquals("none\n", Game.run("tick", "particles"));
        assertEquals("field_11239 10\nfield_11240 30\n", Game.run("kill", "tick", "particles"));
        assertEquals("none\n", Game.run("tick", "particles"));
    }
}
