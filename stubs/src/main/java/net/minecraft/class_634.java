// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the player list of
// the world, here the local player's own entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> players = new HashMap<>();

    class_634(UUID self) {
        players.put(self, new class_640());
    }

    public class_640 method_2871(UUID id) {
        return players.get(id);
    }
}
