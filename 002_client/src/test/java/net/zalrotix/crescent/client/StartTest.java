/*
 * Starts the game with a modules.json that turns fps off and ping on. It then checks the flags,
 * the two registered key codes, the HUD element, the title-screen swap on an end-of-tick event,
 * and hit particles from an attack event.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_11908;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_304;

/** J1: the start, as the game runs it from fabric.mod.json. */
class StartTest {
    @Test
    void startLoadsFlagsAndRegistersBindingsAndListeners() {
        Game.start("{\"modules\": {\"fps\": false, \"ping\": true}}");

        assertFalse(CrescentClient.MODULES.enabled("fps"));
        assertTrue(CrescentClient.MODULES.enabled("ping"));
        assertTrue(class_304.ALL.stream().anyMatch(key -> key.method_1417(new class_11908(344))));
        assertTrue(class_304.ALL.stream().anyMatch(key -> key.method_1417(new class_11908(67))));
        assertTrue(HudElementRegistry.ELEMENTS.containsKey(class_2960.method_60655("crescentclient", "hud")));

        // Fires the end-tick event directly instead of going through the runner's tick command.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Game.CLIENT);
        assertInstanceOf(CrescentTitleScreen.class, Game.CLIENT.field_1755);

        Game.CLIENT.joinWorld();
        CrescentClient.MODULES.get("hit_effects").setEnabled(true);
        // The hit argument is null; particles in the world show that hit_effects ran for the
        // attacked Zombie.
        AttackEntityCallback.EVENT.invoker().interact(Game.CLIENT.field_1724, Game.CLIENT.field_1687, class_1268.field_5808,
                new class_1309("Zombie", null), null);
        assertFalse(Game.CLIENT.field_1687.particles.isEmpty());
    }
}
