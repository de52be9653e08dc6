// Stand-in for Minecraft's HitResult (intermediary class_239): what the crosshair is on, and
// whether it reached anything.
package net.minecraft;

public class class_239 {
    private final class_240 type;

    protected class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }

    // Stand-in for HitResult.Type: field_1333 missed (nothing in reach), field_1332 a block.
    public enum class_240 {
        field_1333, field_1332
    }
}
