// Stand-in for Minecraft's select-world screen (intermediary class_526), plain.
package net.minecraft;

public class class_526 extends PlainScreen {
    public class_526(class_437 parent) {
        super("Select World", parent);
    }
}
