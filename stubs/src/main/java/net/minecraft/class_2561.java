// Stand-in for Minecraft's Text (intermediary class_2561): a literal string with a style.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_2561 {
    private final String text;
    private final class_2583 style;

    private class_2561(String text, class_2583 style) {
        this.text = text;
        this.style = style;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, class_2583.field_24360);
    }

    /**
     * Gives a new text here; the game restyles this text in place.
     */
    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return new class_2561(text, styleUpdater.apply(style));
    }

    public class_2561 method_10862(class_2583 style) {
        return new class_2561(text, style);
    }

    public String getString() {
        return text;
    }
}
