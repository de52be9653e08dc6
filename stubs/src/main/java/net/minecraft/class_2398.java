// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the ten the effects use.
package net.minecraft;

/**
 * Only ten types exist here, each a record of its field name rather than a registered particle
 * type.
 */
public final class class_2398 {
    public static final class_2394 field_23114 = new class_2394("field_23114");
    public static final class_2394 field_11205 = new class_2394("field_11205");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_28013 = new class_2394("field_28013");
    public static final class_2394 field_29644 = new class_2394("field_29644");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11215 = new class_2394("field_11215");
    public static final class_2394 field_11239 = new class_2394("field_11239");

    private class_2398() {
    }
}
