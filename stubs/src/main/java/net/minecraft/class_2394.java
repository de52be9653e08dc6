// Stand-in for Minecraft's ParticleEffect (intermediary class_2394), known by the name of its
// ParticleTypes field.
package net.minecraft;

public record class_2394(String name) {
}
