// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count, its damage out of
// a maximum (0 for items that take none) and, for crossbows, whether it is charged.
package net.minecraft;

import java.util.Locale;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, 0, 0, false);

    private final class_1792 item;
    private final int count;
    private final int damage;
    private final int maxDamage;
    final boolean charged;

    public class_1799(class_1792 item, int count, int damage, int maxDamage, boolean charged) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.maxDamage = maxDamage;
        this.charged = charged;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** The item id in words: "totem_of_undying" reads "Totem Of Undying". */
    public class_2561 method_7964() {
        StringBuilder name = new StringBuilder();
        for (String word : (item == null ? "air" : item.id).split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
