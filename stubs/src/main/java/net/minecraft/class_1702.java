// Stand-in for Minecraft's HungerManager (intermediary class_1702): the saturation level.
package net.minecraft;

public class class_1702 {
    public float saturation = 5.0F;

    public float method_7589() {
        return saturation;
    }
}
