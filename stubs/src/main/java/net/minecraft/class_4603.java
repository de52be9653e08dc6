// Stand-in for Minecraft's in-game overlay renderer (intermediary class_4603), present as a mixin
// target; the stand-in game renders no overlays.
package net.minecraft;

public class class_4603 {
    public void method_23067() {
    }
}
