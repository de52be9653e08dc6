// Stand-in for Minecraft's cookie storage (intermediary class_9112) handed to the connecting screen.
package net.minecraft;

import java.util.Map;

public record class_9112(Map<?, ?> cookies, Map<?, ?> seenPlayers, boolean transferred) {
}
