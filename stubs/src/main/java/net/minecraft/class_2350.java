// Stand-in for Minecraft's Direction (intermediary class_2350): the four horizontal facings.
package net.minecraft;

import java.util.Locale;

public enum class_2350 {
    SOUTH, WEST, NORTH, EAST;

    public String method_10151() {
        return name().toLowerCase(Locale.ROOT);
    }
}
