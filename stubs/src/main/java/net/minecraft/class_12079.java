// Stand-in for Minecraft's skin texture asset (type of class_8685.comp_1626): its texture id.
package net.minecraft;

public record class_12079(class_2960 comp_3627) {
}
