// Stand-in for Minecraft's multiplayer screen (intermediary class_500), plain.
package net.minecraft;

public class class_500 extends PlainScreen {
    public class_500(class_437 parent) {
        super("Play Multiplayer", parent);
    }
}
