// Stand-in for Minecraft's Hand (intermediary class_1268): the main hand.
package net.minecraft;

public enum class_1268 {
    field_5808
}
