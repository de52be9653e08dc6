// Stand-in for Minecraft's ModelPart (intermediary class_630): the layer it was baked from.
package net.minecraft;

public record class_630(class_5602 layer) {
}
