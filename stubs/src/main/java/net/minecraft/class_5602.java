// Stand-in for Minecraft's EntityModelLayer (intermediary class_5602): the player layers.
package net.minecraft;

public record class_5602(String name) {
    public static final class_5602 field_27577 = new class_5602("player");
    public static final class_5602 field_27581 = new class_5602("player_slim");
}
