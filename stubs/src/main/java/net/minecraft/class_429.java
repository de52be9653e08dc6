// Stand-in for Minecraft's options screen (intermediary class_429), plain.
package net.minecraft;

public class class_429 extends PlainScreen {
    public class_429(class_437 parent, class_315 options) {
        super("Options", parent);
    }
}
