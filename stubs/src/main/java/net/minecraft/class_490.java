// Stand-in for Minecraft's InventoryScreen (intermediary class_490): its static entity drawing
// (a mixin target) records an entity draw.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 graphics, int x1, int y1, int x2, int y2, int size, float scale,
            float mouseX, float mouseY, class_1309 entity) {
        graphics.record("entity", x1, y1, x2, y2, 0, entity.method_5477().getString(), false);
    }
}
