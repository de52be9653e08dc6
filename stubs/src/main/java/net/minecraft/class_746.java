// Stand-in for Minecraft's client player (intermediary class_746). Its hands and armour are slots
// of its inventory, as in the game: main hand 0, armour 36..39 (feet to head), offhand 40.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_746 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    public final List<class_1293> effects = new ArrayList<>();
    public int armor;
    public int useTicks;
    public boolean spectator;
    public int field_7520;
    public float field_7510;

    public class_746(String name, UUID uuid) {
        super(name, uuid);
        y = 64.0D;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(36 + slot.ordinal());
    }

    public List<class_1293> method_6026() {
        return effects;
    }

    public int method_6096() {
        return armor;
    }

    public boolean method_6115() {
        return useTicks > 0;
    }

    /**
     * Here the used item is always the main-hand stack while useTicks is positive; Minecraft
     * returns whichever hand's stack is in use.
     */
    public class_1799 method_6030() {
        return useTicks > 0 ? method_6047() : class_1799.field_8037;
    }

    public int method_6048() {
        return useTicks;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }
}
