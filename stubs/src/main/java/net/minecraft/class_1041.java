// Stand-in for Minecraft's Window (intermediary class_1041): its size in GUI pixels.
package net.minecraft;

public class class_1041 {
    public int width = 854;
    public int height = 480;

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
