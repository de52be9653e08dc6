// Stand-in for Minecraft's armor feature renderer (intermediary class_970), present as a mixin
// target; the stand-in game renders no armour.
package net.minecraft;

public class class_970 {
    public void method_17157() {
    }
}
