// Stand-in for Minecraft's player skin model type (intermediary class_7920): slim or wide.
package net.minecraft;

public enum class_7920 {
    field_41122,
    field_41123
}
