// Stand-in for Minecraft's Screen (intermediary class_437). The base draws its widgets, gives a
// click to the widget under the pointer (which takes the focus), closes on Escape, sends other keys
// and typed characters to the focused widget, and closing sets no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by the game each time the screen is set or resized. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.render(graphics, field_22793);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : new ArrayList<>(children)) {
            if (widget.contains(click.comp_4798(), click.comp_4799())) {
                focused = widget;
                widget.onClick();
                return true;
            }
        }
        focused = null;
        return false;
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(key.comp_4795());
    }

    public boolean method_25400(class_11905 typed) {
        return focused != null && typed.method_74227() && focused.charTyped(typed.method_74226());
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_57734(class_332 graphics) {
        graphics.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }
}
