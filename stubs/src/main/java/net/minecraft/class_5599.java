// Stand-in for Minecraft's entity model loader (intermediary class_5599).
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5602 layer) {
        return new class_630(layer);
    }
}
