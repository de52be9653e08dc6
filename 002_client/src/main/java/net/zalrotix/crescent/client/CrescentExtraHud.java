/*
 * Draws an optional screen-wide tint and a stack of one-line readouts on dark panels: world time,
 * held item, offhand, target health, item counts, bow charge, heading and experience. render
 * builds a Line for each enabled module in a fixed order. It then lays the lines out anchored to
 * the bottom of the screen, and the config may override each line's position by its id.
 */
package net.zalrotix.crescent.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class CrescentExtraHud {
    private static final int WHITE = 0xFFF0F1F8;
    private static final int SOFT = 0xFFABB7CE;

    private CrescentExtraHud() {
    }

    public static void ambient(class_332 graphics, class_310 mc) {
        if (!CrescentClient.MODULES.enabled("ambience")) {
            return;
        }
        // Opacity is clamped to 0..24 and used as the alpha byte: 10 gives colour 0x0A29224D, and
        // 0 skips drawing.
        int opacity = Math.max(0, Math.min(24, CrescentClient.CONFIG.intSetting("ambience", "opacity", 10)));
        if (opacity == 0) {
            return;
        }
        graphics.method_25294(0, 0, mc.method_22683().method_4486(), mc.method_22683().method_4502(), (opacity << 24) | 0x0029224D);
    }

    public static void render(class_332 graphics, class_310 mc) {
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }
        List<Line> lines = new ArrayList<>();
        int accent = CrescentClient.accentColor();
        if (CrescentClient.MODULES.enabled("world_time")) {
            var level = mc.field_1687;
            // floorMod and floorDiv keep negative times in range: time -1 gives tick 23999 of day
            // 0.
            long ticks = Math.floorMod(level.method_8532(), 24000L);
            long days = Math.floorDiv(level.method_8532(), 24000L) + 1L;
            // Tick 0 is 06:00, so shift by a quarter day before converting to minutes
            long minutes = ((ticks + 6000L) % 24000L) * 1440L / 24000L;
            // Tick 18000 gives (24000 % 24000) * 1440 / 24000 = 0, shown as 00:00, and tick 0
            // shows 06:00.
            lines.add(new Line("world_time", String.format(Locale.ROOT, "Day %d  %02d:%02d", days, minutes / 60L, minutes % 60L), SOFT));
        }
        if (CrescentClient.MODULES.enabled("tool_durability")) {
            class_1799 held = mc.field_1724.method_6047();
            if (!held.method_7960()) {
                String name = held.method_7964().getString();
                if (held.method_7963() && held.method_7936() > 0) {
                    // Uses left is max damage minus current damage, floored at 0; items that take
                    // no damage show their stack count instead.
                    int left = Math.max(0, held.method_7936() - held.method_7919());
                    lines.add(new Line("tool_durability", name + "  " + left + "/" + held.method_7936(), WHITE));
                } else {
                    lines.add(new Line("tool_durability", name + "  x" + held.method_7947(), SOFT));
                }
            }
        }
        if (CrescentClient.MODULES.enabled("hand_tweaks")) {
            class_1799 offhand = mc.field_1724.method_6079();
            lines.add(new Line("hand_tweaks", "Offhand  " + (offhand.method_7960() ? "Empty" : offhand.method_7964().getString() + " x" + offhand.method_7947()), SOFT));
        }
        // Drawn only when field_1692 is a class_1309.
        if (CrescentClient.MODULES.enabled("target_health") && mc.field_1692 instanceof class_1309 target) {
            lines.add(new Line("target_health", String.format(Locale.ROOT, "%s  %.1f/%.1f HP", target.method_5477().getString(), target.method_6032(), target.method_6063()), accent));
        }
        if (CrescentClient.MODULES.enabled("tnt_minecart_counter")) {
            int count = 0;
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 item = mc.field_1724.method_31548().method_5438(i);
                if (item.method_31574(class_1802.field_8069)) {
                    count += item.method_7947();
                }
            }
            lines.add(new Line("tnt_minecart_counter", "TNT Minecarts  " + count, WHITE));
        }
        if (CrescentClient.MODULES.enabled("bow_power")) {
            boolean holding = mc.field_1724.method_6047().method_31574(class_1802.field_8102) || mc.field_1724.method_6079().method_31574(class_1802.field_8102);
            if (holding) {
                // Charge counts only while a bow is in use, and method_6048 is capped at 20, so 10
                // gives 50% and 25 gives 100%.
                int used = mc.field_1724.method_6115() && mc.field_1724.method_6030().method_31574(class_1802.field_8102) ? mc.field_1724.method_6048() : 0;
                int percent = Math.min(100, Math.max(0, Math.round(100.0F * Math.min(20, used) / 20.0F)));
                lines.add(new Line("bow_power", "Bow Charge  " + percent + "%", accent));
            }
        }
        if (CrescentClient.MODULES.enabled("facing_degrees")) {
            // floorMod wraps the rounded yaw into 0..359, so -90 becomes 270.
            int degrees = Math.floorMod(Math.round(mc.field_1724.method_36454()), 360);
            lines.add(new Line("facing_degrees", "Heading  " + degrees + "\u00b0", SOFT));
        }
        if (CrescentClient.MODULES.enabled("xp_hud")) {
            lines.add(new Line("xp_hud", String.format(Locale.ROOT, "XP Level %d  %.0f%%", mc.field_1724.field_7520, mc.field_1724.field_7510 * 100.0F), SOFT));
        }
        // Anchors the stack so the last line sits 15 pixels above the bottom: height 240 with 4
        // lines starts at 240 - 15 - 52 = 173, but never above 45.
        int y = Math.max(45, mc.method_22683().method_4502() - 15 - lines.size() * 13);
        for (Line line : lines) {
            int x = CrescentClient.CONFIG.hudX(line.id(), 8);
            // A configured position replaces only this line's default, and y still advances so the
            // following lines keep their slots.
            int drawY = CrescentClient.CONFIG.hudY(line.id(), y);
            // The panel runs from 3 pixels left of x to 10 pixels past the text width, and from 2
            // above to 12 below drawY.
            int panelWidth = mc.field_1772.method_1727(line.value()) + 10;
            graphics.method_25294(x - 3, drawY - 2, x + panelWidth, drawY + 12, 0xA30C1426);
            graphics.method_51433(mc.field_1772, line.value(), x + 2, drawY + 1, line.color(), true);
            y += 13;
        }
    }

    /**
     * id keys the position lookups in the config; value is the text drawn.
     */
    private record Line(String id, String value, int color) {
    }
}
