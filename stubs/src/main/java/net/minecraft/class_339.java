// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a box on a screen that can
// take a click, and keys and characters while it holds the focus.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void onClick() {
    }

    boolean keyPressed(int key) {
        return false;
    }

    boolean charTyped(String text) {
        return false;
    }

    abstract void render(class_332 graphics, class_327 renderer);
}
