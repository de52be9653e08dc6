// Stand-in for Minecraft's Entity (intermediary class_1297): name, id, position, yaw.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1297 {
    private final String name;
    private final UUID uuid;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public boolean sprinting;
    public boolean removed;

    public class_1297(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid == null ? UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)) : uuid;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_31481() {
        return removed;
    }

    /**
     * Fixed at 1.8 here, while the game takes the height from the entity's type and pose.
     */
    public float method_17682() {
        return 1.8F;
    }

    public float method_36454() {
        return yaw;
    }

    public boolean method_5624() {
        return sprinting;
    }

    /** Yaw 0 faces south and 90 west, as in the game. */
    public class_2350 method_5735() {
        return class_2350.values()[Math.floorMod(Math.round(yaw / 90.0F), 4)];
    }

    /**
     * Pitch is ignored here, so the vector stays level; the game's vector also tilts with pitch.
     */
    public class_243 method_5720() {
        double radians = Math.toRadians(yaw);
        return new class_243(-Math.sin(radians), 0.0D, Math.cos(radians));
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
