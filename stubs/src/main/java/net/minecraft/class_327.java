// Stand-in for Minecraft's TextRenderer (intermediary class_327): every character advances a fixed
// number of GUI pixels.
package net.minecraft;

public final class class_327 {
    public static final int ADVANCE = 6;

    public int method_1727(String text) {
        return text.length() * ADVANCE;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
