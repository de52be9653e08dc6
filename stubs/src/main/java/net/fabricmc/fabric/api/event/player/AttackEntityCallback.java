// Stand-in for Fabric API's AttackEntityCallback: called when the player attacks an entity; the
// first listener that does not pass decides.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_638;
import net.minecraft.class_746;

@FunctionalInterface
public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(listeners -> (player, world, hand, entity, hit) -> {
        for (AttackEntityCallback listener : listeners) {
            class_1269 result = listener.interact(player, world, hand, entity, hit);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_746 player, class_638 world, class_1268 hand, class_1297 entity, class_239 hit);
}
