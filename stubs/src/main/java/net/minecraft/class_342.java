// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): focused by a click, it takes
// typed characters, and Backspace deletes the last one.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    @Override
    boolean keyPressed(int key) {
        if (key != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    boolean charTyped(String typed) {
        // Text has no length cap or cursor here, while the game's field stops at its maximum
        // length (32 by default) and inserts at the cursor.
        text += typed;
        return true;
    }

    @Override
    void render(class_332 graphics, class_327 renderer) {
        graphics.method_25294(x, y, x + width, y + height, 0xFF000000);
        boolean empty = text.isEmpty();
        graphics.method_51433(renderer, empty ? placeholder.getString() : text, x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
    }
}
