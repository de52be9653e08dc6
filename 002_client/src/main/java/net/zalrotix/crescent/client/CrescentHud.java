/*
 * Draws the main HUD layer when a player exists and field_1690.field_1842 is false. The order is
 * ambient tint, a column of text readouts, CrescentExtraHud's readouts, then crosshair, hurt tint,
 * target box and keystrokes. Later calls paint over earlier ones, so the tint goes first to stay
 * beneath the text. renderTextHud stacks each readout in its own row and advances the row only
 * when something is drawn, so disabled or empty readouts leave no gap. Every draw lets the config
 * override its position by module id.
 */
package net.zalrotix.crescent.client;

import java.util.Locale;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_640;
import net.minecraft.class_9779;

public final class CrescentHud {
    private static final int WHITE = 0xFFF4F6F8;
    private static final int MUTED = 0xFFADB3BD;

    private CrescentHud() {
    }

    public static void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) {
            return;
        }

        int accent = CrescentClient.accentColor();

        CrescentExtraHud.ambient(graphics, mc);
        renderTextHud(graphics, mc, accent);
        CrescentExtraHud.render(graphics, mc);

        if (CrescentClient.MODULES.enabled("crosshair")) {
            int crosshairColor = CrescentClient.moduleColor("crosshair");
            int cx = mc.method_22683().method_4486() / 2;
            int cy = mc.method_22683().method_4502() / 2;
            // Four 5-pixel arms leave a small gap around the screen centre; the last two calls
            // mirror the first two vertically.
            graphics.method_25294(cx - 7, cy, cx - 2, cy + 1, crosshairColor);
            graphics.method_25294(cx + 3, cy, cx + 8, cy + 1, crosshairColor);
            graphics.method_25294(cx, cy - 7, cx + 1, cy - 2, crosshairColor);
            graphics.method_25294(cx, cy + 3, cx + 1, cy + 8, crosshairColor);
        }

        if (CrescentClient.MODULES.enabled("damage_tint") && mc.field_1724.field_6235 > 0) {
            // Alpha grows by 7 per unit of field_6235 and caps at 70: 3 gives 21, and 10 or more
            // gives 70.
            int alpha = Math.min(70, mc.field_1724.field_6235 * 7);
            graphics.method_25294(0, 0, mc.method_22683().method_4486(), mc.method_22683().method_4502(), (alpha << 24) | 0x00FF3030);
        }

        if (CrescentClient.MODULES.enabled("crosshair_addons") && mc.field_1692 != null) {
            int cx = mc.method_22683().method_4486() / 2;
            int cy = mc.method_22683().method_4502() / 2;
            // A 21-by-21 box from method_73198, centred on the screen middle whenever field_1692
            // is set.
            graphics.method_73198(cx - 10, cy - 10, 21, 21, CrescentClient.moduleColor("crosshair_addons"));
        }
        if (CrescentClient.MODULES.enabled("keystrokes")) {
            renderKeystrokes(graphics, mc, CrescentClient.moduleColor("keystrokes"));
        }
    }

    private static void renderTextHud(class_332 graphics, class_310 mc, int accent) {
        int defaultX = 8;
        int row = 8;

        if (CrescentClient.MODULES.enabled("watermark")) {
            drawPanelText(graphics, mc, "watermark", "CRESCENT CLIENT", defaultX, row, accent, CrescentClient.CONFIG.booleanSetting("watermark", "shadow", true));
            row += 18;
        }
        if (CrescentClient.MODULES.enabled("fps")) {
            // Only the watermark and this line read a shadow setting; the other readouts use the
            // overload that always draws a shadow.
            drawText(graphics, mc, "fps", mc.method_47599() + " FPS", defaultX, row, WHITE, CrescentClient.CONFIG.booleanSetting("fps", "shadow", true));
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("ping") && mc.method_1562() != null) {
            // If the player's method_5667 has no entry, nothing is drawn and the row is not used.
            class_640 info = mc.method_1562().method_2871(mc.field_1724.method_5667());
            if (info != null) {
                drawText(graphics, mc, "ping", info.method_2959() + " ms", defaultX, row, WHITE);
                row += 12;
            }
        }
        if (CrescentClient.MODULES.enabled("coordinates")) {
            String value = String.format("XYZ %.1f / %.1f / %.1f", mc.field_1724.method_23317(), mc.field_1724.method_23318(), mc.field_1724.method_23321());
            drawText(graphics, mc, "coordinates", value, defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("sprint")) {
            drawText(graphics, mc, "sprint", mc.field_1724.method_5624() ? "Sprinting" : "Walking", defaultX, row, MUTED);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("armor_hud")) {
            drawText(graphics, mc, "armor_hud", "Armor " + mc.field_1724.method_6096(), defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("potion_hud")) {
            drawText(graphics, mc, "potion_hud", "Effects " + mc.field_1724.method_6026().size(), defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("saturation_overlay")) {
            drawText(graphics, mc, "saturation_overlay", "Saturation " + String.format("%.1f", mc.field_1724.method_7344().method_7589()), defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("totem_counter")) {
            int count = 0;
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                // Totems are matched by comparing method_7909 directly, unlike the method_31574
                // checks used for the other counters.
                if (stack.method_7909() == class_1802.field_8288) {
                    count += stack.method_7947();
                }
            }
            drawText(graphics, mc, "totem_counter", "Totems " + count, defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("direction")) {
            String bearing = mc.field_1724.method_5735().method_10151().toUpperCase(Locale.ROOT);
            drawText(graphics, mc, "direction", "Facing  " + bearing, defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("armor_durability")) {
            StringBuilder info = new StringBuilder("Armor");
            // Four slots in a fixed order, each showing a percentage, or "--" when empty or
            // without durability: 181 left of 363 shows round(49.86) = 50%.
            class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
            for (class_1304 slot : slots) {
                class_1799 armor = mc.field_1724.method_6118(slot);
                if (!armor.method_7960() && armor.method_7963() && armor.method_7936() > 0) {
                    int left = Math.max(0, armor.method_7936() - armor.method_7919());
                    info.append(" ").append(Math.round(100.0F * left / armor.method_7936())).append("%");
                } else {
                    info.append(" --");
                }
            }
            drawText(graphics, mc, "armor_durability", info.toString(), defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("effect_timers")) {
            StringBuilder info = new StringBuilder("Effects");
            int shown = 0;
            for (class_1293 effect : mc.field_1724.method_6026()) {
                // shown is incremented on the breaking pass too, so at most two effects are
                // listed; afterwards only the zero test reads it.
                if (shown++ >= 2) {
                    break;
                }
                String name = effect.method_5579().comp_349().method_5560().getString();
                // Ticks divided by 20 give whole seconds: 610 shows 30s, and a negative result
                // shows 0.
                info.append("  ").append(name).append(" ").append(Math.max(0, effect.method_5584() / 20)).append("s");
            }
            if (shown == 0) {
                info.append("  None");
            }
            drawText(graphics, mc, "effect_timers", info.toString(), defaultX, row, WHITE);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("reach_display") && mc.field_1692 != null) {
            // Straight-line distance from the player to field_1692, shown to two decimals in the
            // accent colour.
            float distance = mc.field_1724.method_5739(mc.field_1692);
            drawText(graphics, mc, "reach_display", String.format(Locale.ROOT, "Target  %.2f blocks", distance), defaultX, row, accent);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("crystal_hud")) {
            int crystals = 0;
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                if (stack.method_31574(class_1802.field_8301)) {
                    crystals += stack.method_7947();
                }
            }
            drawText(graphics, mc, "crystal_hud", "Crystals  " + crystals, defaultX, row, accent);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("anchor_hud")) {
            int anchors = 0;
            int glowstone = 0;
            // One pass over the inventory counts both anchors and glowstone.
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                if (stack.method_31574(class_1802.field_23141)) {
                    anchors += stack.method_7947();
                }
                if (stack.method_31574(class_1802.field_8801)) {
                    glowstone += stack.method_7947();
                }
            }
            drawText(graphics, mc, "anchor_hud", "Anchors  " + anchors + "  |  Glowstone  " + glowstone, defaultX, row, accent);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("item_highlighter")) {
            class_1799 held = mc.field_1724.method_6047();
            if (!held.method_7960()) {
                drawText(graphics, mc, "item_highlighter", held.method_7964().getString(), defaultX, row, WHITE);
                row += 12;
            }
        }
        if (CrescentClient.MODULES.enabled("block_overlay") && mc.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            String name = mc.field_1687.method_8320(hit.method_17777()).method_26204().method_9518().getString();
            drawText(graphics, mc, "block_overlay", "Target: " + name, defaultX, row, MUTED);
            row += 12;
        }
        if (CrescentClient.MODULES.enabled("shield_tweaks")) {
            // The offhand wins when both hands match class_1802.field_8255; with neither,
            // class_1799.field_8037 is used, and the line is drawn only if it passes the
            // method_7960 and max-damage checks.
            class_1799 shield = mc.field_1724.method_6079().method_31574(class_1802.field_8255) ? mc.field_1724.method_6079() : mc.field_1724.method_6047().method_31574(class_1802.field_8255) ? mc.field_1724.method_6047() : class_1799.field_8037;
            if (!shield.method_7960() && shield.method_7936() > 0) {
                int remaining = Math.max(0, shield.method_7936() - shield.method_7919());
                // 168 remaining of 336 gives 50%.
                int pct = Math.round(remaining * 100.0F / shield.method_7936());
                drawText(graphics, mc, "shield_tweaks", "Shield " + pct + "%", defaultX, row, WHITE);
                row += 12;
            }
        }
        if (CrescentClient.MODULES.enabled("crossbow_tweaks")) {
            class_1799 held = mc.field_1724.method_6047();
            if (held.method_7909() instanceof class_1764) {
                boolean loaded = class_1764.method_7781(held);
                drawText(graphics, mc, "crossbow_tweaks", loaded ? "Crossbow Charged" : "Crossbow Ready", defaultX, row, loaded ? CrescentClient.accentColor() : MUTED);
                row += 12;
            }
        }
        if (CrescentClient.MODULES.enabled("totem_tweaks") && mc.field_1724.method_6079().method_31574(class_1802.field_8288)) {
            // The last readout, so row is not advanced.
            drawText(graphics, mc, "totem_tweaks", "Totem Ready", defaultX, row, CrescentClient.accentColor());
        }
    }

    /**
     * Overload that always draws with a shadow.
     */
    private static void drawText(class_332 graphics, class_310 mc, String id, String text, int defaultX, int defaultY, int color) {
        drawText(graphics, mc, id, text, defaultX, defaultY, color, true);
    }

    private static void drawText(class_332 graphics, class_310 mc, String id, String text, int defaultX, int defaultY, int color, boolean shadow) {
        int x = CrescentClient.CONFIG.hudX(id, defaultX);
        int y = CrescentClient.CONFIG.hudY(id, defaultY);
        graphics.method_51433(mc.field_1772, text, x, y, color, shadow);
    }

    private static void drawPanelText(class_332 graphics, class_310 mc, String id, String text, int defaultX, int defaultY, int color, boolean shadow) {
        int x = CrescentClient.CONFIG.hudX(id, defaultX);
        int y = CrescentClient.CONFIG.hudY(id, defaultY);
        int width = mc.field_1772.method_1727(text) + 10;
        // The dark box reaches 4 pixels left, 3 up, 12 down and 10 past the text width, so the
        // text sits inside it.
        graphics.method_25294(x - 4, y - 3, x + width, y + 12, 0xAA0B0E12);
        graphics.method_51433(mc.field_1772, text, x, y, color, shadow);
    }

    private static void renderKeystrokes(class_332 graphics, class_310 mc, int accent) {
        int defaultX = 8;
        // By default the cluster starts 58 pixels above the bottom edge; keys are 20 pixels square
        // on a 22-pixel grid, with W above S and A, S, D on one row.
        int defaultY = mc.method_22683().method_4502() - 58;
        int baseX = CrescentClient.CONFIG.hudX("keystrokes", defaultX);
        int baseY = CrescentClient.CONFIG.hudY("keystrokes", defaultY);
        key(graphics, mc, "W", baseX + 22, baseY, mc.field_1690.field_1894.method_1434(), accent);
        key(graphics, mc, "A", baseX, baseY + 22, mc.field_1690.field_1913.method_1434(), accent);
        key(graphics, mc, "S", baseX + 22, baseY + 22, mc.field_1690.field_1881.method_1434(), accent);
        key(graphics, mc, "D", baseX + 44, baseY + 22, mc.field_1690.field_1849.method_1434(), accent);
    }

    private static void key(class_332 graphics, class_310 mc, String label, int x, int y, boolean down, int accent) {
        // A held key fills with the accent colour, and a released one with a dark translucent
        // fill.
        graphics.method_25294(x, y, x + 20, y + 20, down ? accent : 0xAA101318);
        // Centres the label: a 6-pixel-wide label starts at x + 10 - 3 = x + 7.
        graphics.method_51433(mc.field_1772, label, x + 10 - mc.field_1772.method_1727(label) / 2, y + 6, WHITE, CrescentClient.CONFIG.booleanSetting("keystrokes", "shadow", true));
    }
}
