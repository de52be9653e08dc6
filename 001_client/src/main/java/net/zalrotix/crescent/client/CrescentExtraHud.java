/*
 * Builds a second block of HUD text lines and an optional full-screen tint. ambient checks the
 * "ambience" module and fills the whole window with a colour whose alpha comes from a clamped
 * setting. render collects one Line per enabled module in a fixed order, stacks them upward from
 * near the bottom-left, and hands each to CrescentHud.paint. paint then applies that id's
 * configured position, colour, scale and background. CrescentHud.render calls ambient before any
 * text, so the text drawn later lands over the tint.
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

    private CrescentExtraHud() {}

    public static void ambient(class_332 graphics, class_310 client) {
        if (CrescentClient.MODULES.enabled("ambience")) {
            // The setting is clamped to 0..24, so the alpha byte never exceeds 24 of 255. A stored
            // 40 becomes 24, a negative value becomes 0, and 0 skips the fill entirely.
            int opacity = Math.max(0, Math.min(24, CrescentClient.CONFIG.intSetting("ambience", "opacity", 10)));
            if (opacity != 0) {
                // Shifting the opacity into the top byte and OR-ing the RGB gives an ARGB colour;
                // an opacity of 10 yields 0x0A29224D.
                graphics.method_25294(0, 0, client.method_22683().method_4486(), client.method_22683().method_4502(), (opacity << 24) | 0x29224D);
            }
        }
    }

    public static void render(class_332 graphics, class_310 client) {
        // Both fields must be present because every module below reads one of them.
        if (client.field_1724 == null || client.field_1687 == null) return;
        List<Line> lines = new ArrayList<>();
        int accent = CrescentClient.accentColor();

        if (CrescentClient.MODULES.enabled("world_time")) {
            // floorMod and floorDiv keep a negative counter in range, and Day starts at 1. The
            // +6000 offset makes counter 0 read 06:00, because (0+6000)%24000*1440/24000 = 360
            // minutes. A counter of 18000 wraps to 0 minutes, which reads 00:00.
            long time = Math.floorMod(client.field_1687.method_8532(), 24000L);
            long day = Math.floorDiv(client.field_1687.method_8532(), 24000L) + 1L;
            long minutes = ((time + 6000L) % 24000L) * 1440L / 24000L;
            lines.add(new Line("world_time", String.format(Locale.ROOT, "Day %d  %02d:%02d", day, minutes / 60L, minutes % 60L), SOFT));
        }

        if (CrescentClient.MODULES.enabled("tool_durability")) {
            class_1799 stack = client.field_1724.method_6047();
            if (!stack.method_7960()) {
                String name = stack.method_7964().getString();
                // Only stacks with a positive maximum show remaining/maximum; max 250 with 40
                // damage prints 210/250, and remaining is floored at 0. Every other item shows its
                // stack count instead.
                if (stack.method_7963() && stack.method_7936() > 0) {
                    int remaining = Math.max(0, stack.method_7936() - stack.method_7919());
                    lines.add(new Line("tool_durability", name + "  " + remaining + "/" + stack.method_7936(), WHITE));
                } else {
                    lines.add(new Line("tool_durability", name + "  x" + stack.method_7947(), SOFT));
                }
            }
        }

        if (CrescentClient.MODULES.enabled("hand_tweaks")) {
            class_1799 offhand = client.field_1724.method_6079();
            lines.add(new Line("hand_tweaks", "Offhand  " + (offhand.method_7960() ? "Empty" : offhand.method_7964().getString() + " x" + offhand.method_7947()), SOFT));
        }

        if (CrescentClient.MODULES.enabled("target_health") && client.field_1692 instanceof class_1309 living) {
            lines.add(new Line("target_health", String.format(Locale.ROOT, "%s  %.1f/%.1f HP", living.method_5477().getString(), living.method_6032(), living.method_6063()), accent));
        }

        if (CrescentClient.MODULES.enabled("tnt_minecart_counter")) {
            int count = 0;
            // Every slot index up to method_5439 is visited, so matching stacks split across slots
            // add together.
            for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = client.field_1724.method_31548().method_5438(i);
                if (stack.method_31574(class_1802.field_8069)) count += stack.method_7947();
            }
            lines.add(new Line("tnt_minecart_counter", "TNT Minecarts  " + count, WHITE));
        }

        if (CrescentClient.MODULES.enabled("bow_power")) {
            boolean holdingBow = client.field_1724.method_6047().method_31574(class_1802.field_8102) || client.field_1724.method_6079().method_31574(class_1802.field_8102);
            if (holdingBow) {
                // Charge counts only while the player is actively using a field_8102 item; merely
                // holding one reports 0%.
                int charge = client.field_1724.method_6115() && client.field_1724.method_6030().method_31574(class_1802.field_8102) ? client.field_1724.method_6048() : 0;
                // Charge is capped at 20 and scaled to a percentage, so 10 gives round(50.0) = 50
                // and 30 gives 100. The outer clamp keeps the result within 0..100.
                int power = Math.min(100, Math.max(0, Math.round(100f * Math.min(charge, 20) / 20f)));
                lines.add(new Line("bow_power", "Bow Charge  " + power + "%", accent));
            }
        }

        if (CrescentClient.MODULES.enabled("facing_degrees")) {
            // The yaw is rounded, then wrapped into 0..359; -90.4 becomes -90 and then 270.
            int yaw = Math.floorMod(Math.round(client.field_1724.method_36454()), 360);
            lines.add(new Line("facing_degrees", "Heading  " + yaw + "\u00b0", SOFT));
        }

        if (CrescentClient.MODULES.enabled("xp_hud")) {
            // field_7510 is scaled by 100 and printed with no decimals, so 0.456 shows as 46%.
            lines.add(new Line("xp_hud", String.format(Locale.ROOT, "XP Level %d  %.0f%%", client.field_1724.field_7520, client.field_1724.field_7510 * 100f), SOFT));
        }

        // Lines grow upward from 15 px above the bottom edge, 13 px apart. With a 240 px tall
        // window and 4 lines, the first y is 240-15-52 = 173. The floor of 45 keeps the first line
        // at least 45 px down however many lines there are.
        int y = Math.max(45, client.method_22683().method_4502() - 15 - lines.size() * 13);
        for (Line line : lines) {
            // paint uses the module id to look up saved overrides. Shadow is on, and
            // defaultBackground is true, so these lines get a panel unless the config turns it
            // off.
            CrescentHud.paint(graphics, client, line.id, line.value, 8, y, line.color, true, true);
            y += 13;
        }
    }

    /**
     * Pairs the id used for config lookups with the text and its default colour.
     */
    private record Line(String id, String value, int color) {}
}
