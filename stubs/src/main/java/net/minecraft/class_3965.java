// Stand-in for Minecraft's BlockHitResult (intermediary class_3965): the block under the crosshair,
// or, when missed, the block space where the ray ended.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;

    public class_3965(class_2338 pos, class_240 type) {
        super(type);
        this.pos = pos;
    }

    public class_2338 method_17777() {
        return pos;
    }
}
