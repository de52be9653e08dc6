// Stand-in for Minecraft's click record (intermediary class_11909): the pointer in GUI pixels and
// the mouse button (0 left, 1 right).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() {
        return button;
    }
}
