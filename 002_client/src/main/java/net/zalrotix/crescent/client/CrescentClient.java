/*
 * Sets up the client mod. It loads saved module states, registers the two key bindings, and hooks
 * a per-tick handler and a HUD renderer. On each tick it swaps in the custom title screen, toggles
 * the menu, and then applies or undoes each enabled module's effect on the game options. The
 * saved* fields share one rule: null means the option is not overridden. The first active tick
 * stores the player's own value, and that value is written back and cleared when the module turns
 * off or when field_1724 or field_1687 is null. accentColor and moduleColor turn theme and
 * per-module settings into ARGB colors.
 */
package net.zalrotix.crescent.client;

import java.awt.Color;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_11631;
import net.minecraft.class_11635;
import net.minecraft.class_11908;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_4066;
import net.minecraft.class_442;
import net.minecraft.class_7172;
import org.lwjgl.glfw.GLFW;

public final class CrescentClient implements ClientModInitializer {
    public static final String MOD_ID = "crescentclient";
    public static final ModuleManager MODULES = new ModuleManager();
    public static final CrescentConfig CONFIG = new CrescentConfig();

    private static class_304 openMenu;
    private static class_304 zoomKey;

    private static Double savedGamma;
    private static Integer savedFov;
    private static class_4066 savedParticles;
    private static Integer savedBlend;
    private static Boolean savedShadows;
    private static class_11635 savedHitboxStatus;
    private static Double savedMasterVolume;

    @Override
    public void onInitializeClient() {
        // Module states come from modules.json, which the CONFIG constructor already read, so they
        // are set before the first tick uses them.
        CONFIG.loadInto(MODULES);
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "client"));
        openMenu = KeyBindingHelper.registerKeyBinding(new class_304("key.crescentclient.open_menu",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, category));
        zoomKey = KeyBindingHelper.registerKeyBinding(new class_304("key.crescentclient.zoom",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, category));
        CrescentEffects.initialize();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            tick(client);
            CrescentEffects.tick(client);
        });
        HudElementRegistry.addLast(class_2960.method_60655(MOD_ID, "hud"), CrescentHud::render);
    }

    private static void tick(class_310 client) {
        // The second check keeps a CrescentTitleScreen that is already shown from being replaced
        // again on every tick.
        if (client.field_1755 instanceof class_442 && !(client.field_1755 instanceof CrescentTitleScreen)) {
            client.method_1507(new CrescentTitleScreen());
        }

        // The loop drains every press queued since the last tick. Each press closes the menu if it
        // is open and opens it otherwise.
        while (openMenu.method_1436()) {
            if (client.field_1755 instanceof CrescentScreen menu) {
                menu.method_25419();
            } else {
                client.method_1507(new CrescentScreen());
            }
        }

        // Returns before any apply step, so no module changes options in this state, and
        // restoreOptions hands back anything still overridden.
        if (client.field_1724 == null || client.field_1687 == null) {
            restoreOptions(client);
            return;
        }

        applyFullbright(client);
        applyZoom(client);
        applyPerformance(client);
        applyHitboxes(client);
        applySoundController(client);
        if (MODULES.enabled("time_changer")) {
            String mode = CONFIG.stringSetting("time_changer", "mode", "day");
            // "sunset" maps to 12000 and "night" to 18000. "day" and any unknown string map to
            // 6000.
            long time = switch (mode) {
                case "sunset" -> 12_000L;
                case "night" -> 18_000L;
                default -> 6_000L;
            };
            // Runs on every tick, so the chosen time is forced again each tick while the module is
            // on.
            client.field_1687.method_29089(client.field_1687.method_75260(), time, false);
        }
        if (MODULES.enabled("weather_changer")) {
            String mode = CONFIG.stringSetting("weather_changer", "mode", "clear");
            // "rain" sets the first value to 1 and the second to 0, "thunder" sets both to 1, and
            // any other mode sets both to 0.
            switch (mode) {
                case "rain" -> { client.field_1687.method_8519(1F); client.field_1687.method_8496(0F); }
                case "thunder" -> { client.field_1687.method_8519(1F); client.field_1687.method_8496(1F); }
                default -> { client.field_1687.method_8519(0F); client.field_1687.method_8496(0F); }
            }
        }
    }

    private static void applyFullbright(class_310 client) {
        boolean active = MODULES.enabled("fullbright");
        if (active) {
            // The value is captured only once, so later ticks do not overwrite the player's
            // original with the module's own value.
            if (savedGamma == null) savedGamma = client.field_1690.method_42473().method_41753();
            // The percent setting is clamped to 0.5–1.0. For example 100 gives 1.0, 20 gives 0.2
            // which is raised to 0.5, and 150 is cut to 1.0.
            double strength = Math.max(0.50D, Math.min(1.0D, CONFIG.intSetting("fullbright", "strength", 100) / 100.0D));
            client.field_1690.method_42473().method_41748(strength);
        } else if (savedGamma != null) {
            client.field_1690.method_42473().method_41748(savedGamma);
            savedGamma = null;
        }
    }

    private static void applyZoom(class_310 client) {
        // Active only while the module is on and the key is held. Releasing the key restores the
        // saved value on the next tick.
        boolean active = MODULES.enabled("zoom") && zoomKey != null && zoomKey.method_1434();
        if (active) {
            if (savedFov == null) savedFov = client.field_1690.method_41808().method_41753();
            // Clamped to 10–80, so a stored 5 gives 10 and the default of 30 stays 30.
            int zoomFov = Math.max(10, Math.min(80, CONFIG.intSetting("zoom", "fov", 30)));
            client.field_1690.method_41808().method_41748(zoomFov);
        } else if (savedFov != null) {
            client.field_1690.method_41808().method_41748(savedFov);
            savedFov = null;
        }
    }

    private static void applyPerformance(class_310 client) {
        boolean global = MODULES.enabled("optimizers");
        // Checks both method_6047 and method_6079, so the item counts in either hand. The anchor
        // check below accepts either of two items.
        boolean holdingCrystal = client.field_1724 != null && (client.field_1724.method_6047().method_31574(class_1802.field_8301) || client.field_1724.method_6079().method_31574(class_1802.field_8301));
        boolean holdingAnchor = client.field_1724 != null && (client.field_1724.method_6047().method_31574(class_1802.field_23141) || client.field_1724.method_6079().method_31574(class_1802.field_23141) || client.field_1724.method_6047().method_31574(class_1802.field_8801) || client.field_1724.method_6079().method_31574(class_1802.field_8801));
        // Each held item counts only when its own optimizer module is enabled.
        boolean pvp = (holdingCrystal && MODULES.enabled("crystal_optimizer")) || (holdingAnchor && MODULES.enabled("anchor_optimizer"));

        if (global || pvp) {
            if (savedParticles == null) savedParticles = client.field_1690.method_42475().method_41753();
            // When the global module is on, its particle value wins over the one the PvP
            // optimizers use. The value is written only when it differs.
            class_4066 target = global ? class_4066.field_18199 : class_4066.field_18198;
            if (client.field_1690.method_42475().method_41753() != target) client.field_1690.method_42475().method_41748(target);
        } else if (savedParticles != null) {
            client.field_1690.method_42475().method_41748(savedParticles);
            savedParticles = null;
        }

        // Blend and shadows change only under the global module. A PvP optimizer alone leaves them
        // as they are.
        if (global) {
            if (savedBlend == null) savedBlend = client.field_1690.method_41805().method_41753();
            if (savedShadows == null) savedShadows = client.field_1690.method_42435().method_41753();
            if (client.field_1690.method_41805().method_41753() != 0) client.field_1690.method_41805().method_41748(0);
            if (client.field_1690.method_42435().method_41753()) client.field_1690.method_42435().method_41748(false);
        } else {
            if (savedBlend != null) { client.field_1690.method_41805().method_41748(savedBlend); savedBlend = null; }
            if (savedShadows != null) { client.field_1690.method_42435().method_41748(savedShadows); savedShadows = null; }
        }
    }

    private static void applySoundController(class_310 client) {
        if (MODULES.enabled("sound_controller")) {
            class_7172<Double> master = client.field_1690.method_45578(class_3419.field_15250);
            if (savedMasterVolume == null) savedMasterVolume = master.method_41753();
            // The percent setting becomes 0.0–1.0. For example 50 gives 0.5 and -10 gives 0.0.
            double target = Math.max(0.0D, Math.min(1.0D, CONFIG.intSetting("sound_controller", "volume", 50) / 100.0D));
            // The 0.001 tolerance skips the write when the volume already matches apart from
            // floating-point rounding.
            if (Math.abs(master.method_41753() - target) > 0.001D) master.method_41748(target);
        } else {
            restoreSoundController(client);
        }
    }

    private static void restoreSoundController(class_310 client) {
        if (savedMasterVolume != null) {
            client.field_1690.method_45578(class_3419.field_15250).method_41748(savedMasterVolume);
            savedMasterVolume = null;
        }
    }

    public static boolean menuMatches(class_11908 event) {
        // Returns false until onInitializeClient has registered the binding.
        return openMenu != null && openMenu.method_1417(event);
    }

    private static void applyHitboxes(class_310 client) {
        if (MODULES.enabled("hitboxes")) {
            // The player's own value is saved before the first change and is kept until
            // restoreHitboxes runs.
            if (savedHitboxStatus == null) savedHitboxStatus = client.field_61504.method_72766(class_11631.field_61581);
            if (client.field_61504.method_72766(class_11631.field_61581) != class_11635.field_61593) {
                client.field_61504.method_72767(class_11631.field_61581, class_11635.field_61593);
            }
        } else {
            restoreHitboxes(client);
        }
    }

    private static void restoreHitboxes(class_310 client) {
        if (savedHitboxStatus != null) {
            client.field_61504.method_72767(class_11631.field_61581, savedHitboxStatus);
            savedHitboxStatus = null;
        }
    }

    /**
     * Each field is written back only if it is set, so calling this on every tick while field_1724
     * or field_1687 is null leaves options alone once they have been restored.
     */
    private static void restoreOptions(class_310 client) {
        restoreSoundController(client);
        restoreHitboxes(client);
        if (savedParticles != null) { client.field_1690.method_42475().method_41748(savedParticles); savedParticles = null; }
        if (savedBlend != null) { client.field_1690.method_41805().method_41748(savedBlend); savedBlend = null; }
        if (savedShadows != null) { client.field_1690.method_42435().method_41748(savedShadows); savedShadows = null; }
        if (savedGamma != null) { client.field_1690.method_42473().method_41748(savedGamma); savedGamma = null; }
        if (savedFov != null) { client.field_1690.method_41808().method_41748(savedFov); savedFov = null; }
    }

    public static int accentColor() {
        // "crescent" and any unknown theme fall back to 0xFFFF7433.
        return switch (CONFIG.theme()) {
            case "midnight" -> 0xFF8B5CF6;
            case "ice" -> 0xFF38BDF8;
            case "lime" -> 0xFF4ADE80;
            default -> 0xFFFF7433;
        };
    }

    public static int moduleColor(String moduleId) {
        if (CONFIG.booleanSetting(moduleId, "chroma", false)) {
            // The hue goes around the full circle every 6000 ms. For example, 1500 ms into the
            // cycle gives 0.25.
            float hue = (System.currentTimeMillis() % 6000L) / 6000.0F;
            // The mask keeps only the RGB bits, and the OR forces full alpha.
            return 0xFF000000 | (Color.HSBtoRGB(hue, 0.78F, 1.0F) & 0x00FFFFFF);
        }
        // "crescent" and any unknown name fall back to the theme's accent color.
        return switch (CONFIG.stringSetting(moduleId, "color", "crescent")) {
            case "white" -> 0xFFFFFFFF;
            case "red" -> 0xFFFF4D4D;
            case "green" -> 0xFF4ADE80;
            case "blue" -> 0xFF38BDF8;
            default -> accentColor();
        };
    }

    public static void save() {
        CONFIG.saveFrom(MODULES);
    }
}
