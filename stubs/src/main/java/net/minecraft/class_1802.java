// Stand-in for Minecraft's Items (intermediary class_1802): the items the client looks for.
package net.minecraft;

/**
 * Only seven items exist here, each an unregistered bare id.
 */
public final class class_1802 {
    public static final class_1792 field_8301 = new class_1792("end_crystal");
    public static final class_1792 field_23141 = new class_1792("respawn_anchor");
    public static final class_1792 field_8801 = new class_1792("glowstone");
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
    public static final class_1792 field_8069 = new class_1792("tnt_minecart");
    public static final class_1792 field_8102 = new class_1792("bow");
    public static final class_1792 field_8255 = new class_1792("shield");

    private class_1802() {
    }
}
