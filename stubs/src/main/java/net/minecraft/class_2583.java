// Stand-in for Minecraft's text Style (intermediary class_2583): a font and a bold flag.
package net.minecraft;

public record class_2583(class_11719 font, boolean bold) {
    public static final class_2583 field_24360 = new class_2583(null, false);

    public class_2583 method_27704(class_11719 font) {
        return new class_2583(font, bold);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(font, Boolean.TRUE.equals(bold));
    }
}
