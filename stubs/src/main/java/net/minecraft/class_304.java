// Stand-in for Minecraft's KeyBinding (intermediary class_304) and its category class_11900. ALL
// holds the bindings the game listens to: the options' own and those mods register. A press
// counts on each binding of that key; holding sets it pressed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();

    private final int code;
    private int timesPressed;
    private boolean pressed;

    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1417(class_11908 key) {
        return key.comp_4795() == code;
    }

    public static void onKeyPressed(int code) {
        for (class_304 key : ALL) if (key.code == code) key.timesPressed++;
    }

    public static void setKeyPressed(int code, boolean pressed) {
        for (class_304 key : ALL) if (key.code == code) key.pressed = pressed;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
