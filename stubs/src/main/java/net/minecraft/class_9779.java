// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779), the frame time handed to
// HUD elements; nothing reads it here.
package net.minecraft;

public final class class_9779 {
}
