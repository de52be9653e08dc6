// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, death and hurt time.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public int field_6235;

    public class_1309(String name, UUID uuid) {
        super(name, uuid);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }
}
