// Stand-in for Minecraft's SkinTextures (intermediary class_8685): the body texture and model.
package net.minecraft;

public record class_8685(class_12079 comp_1626, class_7920 comp_1629) {
}
