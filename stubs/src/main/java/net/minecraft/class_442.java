// Stand-in for Minecraft's title screen (intermediary class_442), plain.
package net.minecraft;

public class class_442 extends PlainScreen {
    public class_442() {
        super("Minecraft", null);
    }
}
