// Stand-in for Minecraft's integrated server loader (intermediary class_7196): opening a saved
// world enters it, under the world's name, and closes the screen.
package net.minecraft;

public class class_7196 {
    private final class_310 client;

    class_7196(class_310 client) {
        this.client = client;
    }

    public void method_57784(String levelName, Runnable onCancel) {
        client.joinWorld();
        client.field_1687.name = levelName;
    }
}
