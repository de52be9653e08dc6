/*
 * Spawns rings of particles around living entities the local player hits, once more if such a
 * target dies soon after, and on demand in front of the player as a preview. The handler
 * registered by initialize spawns the hit ring at once and records the target in three static
 * fields. Each later call to tick ages that record and fires the kill ring only once. Every ring
 * takes its particle pair from the "kill_effects" style setting, which selectedName reads and
 * nextStyle cycles.
 */
package net.zalrotix.crescent.client;

import java.util.Random;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

public final class CrescentEffects {

    /**
     * Parallel to IDS: index i of each array names the same style, so both arrays must keep the
     * same length and order.
     */
    private static final String[] STYLES = {"Crescent Burst", "Soul Bloom", "Crystal Shatter", "Arcane Spiral", "Frost Pulse", "Lightning Sparks"};
    private static final String[] IDS = {"crescent", "soul", "shatter", "arcane", "frost", "lightning"};
    private static final Random RANDOM = new Random();

    /**
     * Shared by the attack handler and tick; only the latest attack is tracked, so a new hit
     * replaces the old target and restarts its age.
     */
    private static class_1309 lastAttacked;
    private static int attackAge;
    private static boolean displayed;

    private CrescentEffects() {
    }

    public static void initialize() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_310 client = class_310.method_1551();
            // Counts only attacks by the client's own field_1724 on a class_1309 where method_8608
            // is true, and none while method_7325 is true.
            if (world.method_8608() && player == client.field_1724 && entity instanceof class_1309 living && !player.method_7325()) {
                if (CrescentClient.MODULES.enabled("hit_effects")) {
                    // Ten particles centred halfway up the target: its method_73189 position
                    // raised by half of method_17682.
                    spawn(client, living.method_73189().method_1031(0.0D, living.method_17682() * 0.5D, 0.0D), 10);
                }
                if (CrescentClient.MODULES.enabled("kill_effects")) {
                    lastAttacked = living;
                    attackAge = 0;
                    displayed = false;
                }
            }
            // The same class_1269.field_5811 is returned whether or not anything was spawned.
            return class_1269.field_5811;
        });
    }

    public static void tick(class_310 client) {
        // Clearing here drops any recorded target when the module is off or there is no player or
        // world, rather than resuming it later.
        if (client.field_1724 == null || client.field_1687 == null || !CrescentClient.MODULES.enabled("kill_effects")) {
            reset();
            return;
        }
        if (lastAttacked == null) {
            return;
        }
        attackAge++;
        // After more than 100 calls, or once method_31481 holds, the target is dropped with no
        // kill ring.
        if (attackAge > 100 || lastAttacked.method_31481()) {
            reset();
            return;
        }
        // displayed limits the 40-particle kill ring to once per recorded target, although the
        // death check stays true on later calls.
        if (!displayed && (lastAttacked.method_29504() || lastAttacked.method_6032() <= 0.0F)) {
            displayed = true;
            spawn(client, lastAttacked.method_73189().method_1031(0.0D, lastAttacked.method_17682() * 0.5D, 0.0D), 40);
        }
    }

    private static void reset() {
        lastAttacked = null;
        attackAge = 0;
        displayed = false;
    }

    public static String selectedName() {
        String selected = CrescentClient.CONFIG.stringSetting("kill_effects", "style", "crescent");
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i].equals(selected)) {
                return STYLES[i];
            }
        }
        return STYLES[0];
    }

    public static void nextStyle() {
        String selected = CrescentClient.CONFIG.stringSetting("kill_effects", "style", "crescent");
        int next = 0;
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i].equals(selected)) {
                // Wraps from last to first: "lightning" at index 5 gives (5 + 1) % 6 = 0,
                // "crescent"; an unknown id leaves next at 0.
                next = (i + 1) % IDS.length;
                break;
            }
        }
        CrescentClient.CONFIG.setSetting("kill_effects", "style", IDS[next]);
    }

    public static void preview(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        class_243 position = client.field_1724.method_73189().method_1019(client.field_1724.method_5720().method_1021(2.5D)).method_1031(0.0D, 1.0D, 0.0D);
        spawn(client, position, 45);
    }

    private static void spawn(class_310 client, class_243 at, int amount) {
        if (client.field_1687 == null) {
            return;
        }
        String style = CrescentClient.CONFIG.stringSetting("kill_effects", "style", "crescent");
        var primary = switch (style) {
            case "soul" -> class_2398.field_23114;
            case "shatter" -> class_2398.field_11205;
            case "arcane" -> class_2398.field_11214;
            case "frost" -> class_2398.field_28013;
            case "lightning" -> class_2398.field_29644;
            default -> class_2398.field_11240;
        };
        var secondary = switch (style) {
            case "soul", "lightning" -> class_2398.field_11207;
            case "shatter", "frost" -> class_2398.field_11204;
            case "arcane" -> class_2398.field_11215;
            default -> class_2398.field_11239;
        };
        // Particles are spread evenly round a circle: with amount 10, i = 5 gives angle pi,
        // opposite i = 0, at a random radius of 0.28 to 0.75.
        for (int i = 0; i < amount; i++) {
            double angle = (Math.PI * 2.0D * i) / amount;
            double radius = 0.28D + RANDOM.nextDouble() * 0.47D;
            // (i % 7) - 3 runs from -3 to 3, so heights cycle from -0.3 to 0.3 around the centre
            // in 0.1 steps.
            double height = ((i % 7) - 3) * 0.10D;
            double x = at.field_1352 + Math.cos(angle) * radius;
            double y = at.field_1351 + height;
            double z = at.field_1350 + Math.sin(angle) * radius;
            double vx = Math.cos(angle) * (0.04D + RANDOM.nextDouble() * 0.06D);
            double vy = 0.01D + RANDOM.nextDouble() * 0.09D;
            double vz = Math.sin(angle) * (0.04D + RANDOM.nextDouble() * 0.06D);
            // Every fourth particle uses the secondary type: for amount 10 that is i = 0, 4 and 8,
            // and the other seven use the primary.
            client.field_1687.method_8406(i % 4 == 0 ? secondary : primary, x, y, z, vx, vy, vz);
        }
    }
}
