// Stand-in for Minecraft's ButtonWidget (intermediary class_4185) and its builder class_7840: a
// click inside presses it.
package net.minecraft;

public final class class_4185 extends class_339 {
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /**
     * Any click inside the box presses the button here, while the game's button must also be
     * active and visible, and it plays a click sound.
     */
    @Override
    void onClick() {
        onPress.onPress(this);
    }

    @Override
    void render(class_332 graphics, class_327 renderer) {
        graphics.method_25294(x, y, x + width, y + height, 0xFF3C3C46);
        graphics.method_25300(renderer, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public static final class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
