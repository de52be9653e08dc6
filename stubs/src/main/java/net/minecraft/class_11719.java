// Stand-in for Minecraft's font description (intermediary class_11719) and its font-source form
// class_11721, which names a font by identifier.
package net.minecraft;

public interface class_11719 {
    record class_11721(class_2960 id) implements class_11719 {
    }
}
