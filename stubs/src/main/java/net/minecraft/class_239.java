// Stand-in for Minecraft's HitResult (intermediary class_239): what the crosshair is on.
package net.minecraft;

public class class_239 {
}
