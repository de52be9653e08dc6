// Stand-in for Minecraft's connecting screen (intermediary class_412): it shows the address it
// connects to; there is no server to reach.
package net.minecraft;

public class class_412 extends PlainScreen {
    private class_412(class_437 parent, class_639 address) {
        super("Connecting to " + address, parent);
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 server,
            boolean quickPlay, class_9112 cookies) {
        client.method_1507(new class_412(parent, address));
    }
}
