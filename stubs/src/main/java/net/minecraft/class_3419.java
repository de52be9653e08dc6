// Stand-in for Minecraft's SoundCategory (intermediary class_3419): the master volume.
package net.minecraft;

public enum class_3419 {
    field_15250
}
