/*
 * Draws the main HUD each frame. render stops when there is no player or
 * client.field_1690.field_1842 is true. Otherwise it layers the extra HUD's tint, the left text
 * column and the extra HUD's lines, then the crosshair, damage tint, target box and keystrokes on
 * top. Every text line goes through paint, which reads per-id overrides from CrescentClient.CONFIG
 * for position, colour, scale and background and draws inside a pushed matrix. renderTextHud
 * advances its y cursor only for lines it actually drew, so disabled or empty modules leave no
 * gap. renderKeystrokes and key use the same configured position and scale but draw filled squares
 * directly.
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

    private CrescentHud() {}

    public static void render(class_332 graphics, class_9779 delta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        int accent = CrescentClient.accentColor();
        // Order matters here: the ambient fill comes first so every later draw covers it, and the
        // extra lines follow the left column.
        CrescentExtraHud.ambient(graphics, client);
        renderTextHud(graphics, client, accent);
        CrescentExtraHud.render(graphics, client);

        if (CrescentClient.MODULES.enabled("crosshair")) {
            int color = CrescentClient.moduleColor("crosshair");
            // Each of the four bars is 5 px long and starts 2 px or 3 px from the centre pixel.
            // With a 427 px wide window, center is 213 and the left bar covers x 206 up to 211.
            int center = client.method_22683().method_4486() / 2;
            int middle = client.method_22683().method_4502() / 2;
            graphics.method_25294(center - 7, middle, center - 2, middle + 1, color);
            graphics.method_25294(center + 3, middle, center + 8, middle + 1, color);
            graphics.method_25294(center, middle - 7, center + 1, middle - 2, color);
            graphics.method_25294(center, middle + 3, center + 1, middle + 8, color);
        }
        if (CrescentClient.MODULES.enabled("damage_tint") && client.field_1724.field_6235 > 0) {
            // Alpha is field_6235 times 7, capped at 70, so a value of 10 or more gives 70 of 255.
            // The guard above prevents drawing when the value is zero or below.
            graphics.method_25294(0, 0, client.method_22683().method_4486(), client.method_22683().method_4502(), (Math.min(70, client.field_1724.field_6235 * 7) << 24) | 0xFF3030);
        }
        // A 21x21 call centred on the screen, made only while field_1692 is non-null.
        if (CrescentClient.MODULES.enabled("crosshair_addons") && client.field_1692 != null) graphics.method_73198(client.method_22683().method_4486() / 2 - 10, client.method_22683().method_4502() / 2 - 10, 21, 21, CrescentClient.moduleColor("crosshair_addons"));
        if (CrescentClient.MODULES.enabled("keystrokes")) renderKeystrokes(graphics, client, CrescentClient.moduleColor("keystrokes"));
    }

    private static void renderTextHud(class_332 graphics, class_310 client, int accent) {
        // x stays fixed while y is the running cursor. paint passes both to hudX/hudY as defaults,
        // so the cursor advances even for ids that have a saved position.
        int x = 8, y = 8;
        if (CrescentClient.MODULES.enabled("watermark")) {
            drawPanelText(graphics, client, "watermark", "CRESCENT CLIENT", x, y, accent, CrescentClient.CONFIG.booleanSetting("watermark", "shadow", true));
            // The watermark advances 18 px rather than 12. It is the only entry drawn through
            // drawPanelText, so its background is on unless configured off.
            y += 18;
        }
        if (CrescentClient.MODULES.enabled("fps")) { drawText(graphics, client, "fps", client.method_47599() + " FPS", x, y, WHITE, CrescentClient.CONFIG.booleanSetting("fps", "shadow", true)); y += 12; }
        // Neither the ping line nor a y step is produced when method_1562 returns null or has no
        // entry for the player.
        if (CrescentClient.MODULES.enabled("ping") && client.method_1562() != null) {
            class_640 info = client.method_1562().method_2871(client.field_1724.method_5667());
            if (info != null) { drawText(graphics, client, "ping", info.method_2959() + " ms", x, y, WHITE); y += 12; }
        }
        if (CrescentClient.MODULES.enabled("coordinates")) { drawText(graphics, client, "coordinates", String.format("XYZ %.1f / %.1f / %.1f", client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321()), x, y, WHITE); y += 12; }
        if (CrescentClient.MODULES.enabled("sprint")) { drawText(graphics, client, "sprint", client.field_1724.method_5624() ? "Sprinting" : "Walking", x, y, MUTED); y += 12; }
        if (CrescentClient.MODULES.enabled("armor_hud")) { drawText(graphics, client, "armor_hud", "Armor " + client.field_1724.method_6096(), x, y, WHITE); y += 12; }
        if (CrescentClient.MODULES.enabled("potion_hud")) { drawText(graphics, client, "potion_hud", "Effects " + client.field_1724.method_6026().size(), x, y, WHITE); y += 12; }
        if (CrescentClient.MODULES.enabled("saturation_overlay")) { drawText(graphics, client, "saturation_overlay", "Saturation " + String.format("%.1f", client.field_1724.method_7344().method_7589()), x, y, WHITE); y += 12; }
        // Item identity is compared with == on method_7909 against field_8288, and the counts of
        // all matching slots are summed.
        if (CrescentClient.MODULES.enabled("totem_counter")) { int count=0; for(int i=0;i<client.field_1724.method_31548().method_5439();i++){class_1799 s=client.field_1724.method_31548().method_5438(i); if(s.method_7909()==class_1802.field_8288)count+=s.method_7947();} drawText(graphics, client, "totem_counter", "Totems " + count, x, y, WHITE); y += 12; }
        if (CrescentClient.MODULES.enabled("direction")) { drawText(graphics, client, "direction", "Facing  " + client.field_1724.method_5735().method_10151().toUpperCase(Locale.ROOT), x, y, WHITE); y += 12; }
        // Four fixed slots are checked in the array's order. Each shows remaining durability as a
        // rounded percentage; max 363 with 100 damage gives round(100*263/363) = 72%. An empty or
        // undamageable slot shows --.
        if (CrescentClient.MODULES.enabled("armor_durability")) { StringBuilder sb=new StringBuilder("Armor"); for(class_1304 slot:new class_1304[]{class_1304.field_6169,class_1304.field_6174,class_1304.field_6172,class_1304.field_6166}){class_1799 s=client.field_1724.method_6118(slot); if(!s.method_7960()&&s.method_7963()&&s.method_7936()>0){int rem=Math.max(0,s.method_7936()-s.method_7919());sb.append(" ").append(Math.round(100f*rem/s.method_7936())).append("%");}else sb.append(" --");} drawText(graphics, client, "armor_durability", sb.toString(), x, y, WHITE); y += 12; }
        // count++ runs before the break test, so at most two effects are listed. method_5584 is
        // divided by 20 with integer division, so 610 prints as 30s. "None" is appended only when
        // the collection is empty, because count then stays 0.
        if (CrescentClient.MODULES.enabled("effect_timers")) { StringBuilder sb=new StringBuilder("Effects"); int count=0; for(class_1293 effect:client.field_1724.method_6026()){ if(count++>=2)break; String name=effect.method_5579().comp_349().method_5560().getString(); sb.append("  ").append(name).append(" ").append(Math.max(0,effect.method_5584()/20)).append("s");} if(count==0)sb.append("  None"); drawText(graphics, client, "effect_timers", sb.toString(), x, y, WHITE); y += 12; }
        // The value from method_5739 with field_1692 is printed to two decimals, and the line
        // exists only while field_1692 is non-null.
        if (CrescentClient.MODULES.enabled("reach_display") && client.field_1692 != null) { float reach=client.field_1724.method_5739(client.field_1692); drawText(graphics, client, "reach_display", String.format(Locale.ROOT,"Target  %.2f blocks", reach), x, y, accent); y += 12; }
        if (CrescentClient.MODULES.enabled("crystal_hud")) { int count=0; for(int i=0;i<client.field_1724.method_31548().method_5439();i++){class_1799 s=client.field_1724.method_31548().method_5438(i); if(s.method_31574(class_1802.field_8301))count+=s.method_7947();} drawText(graphics, client, "crystal_hud", "Crystals  " + count, x, y, accent); y += 12; }
        // One pass over the inventory totals both items, each into its own counter.
        if (CrescentClient.MODULES.enabled("anchor_hud")) { int anchors=0,glow=0; for(int i=0;i<client.field_1724.method_31548().method_5439();i++){class_1799 s=client.field_1724.method_31548().method_5438(i); if(s.method_31574(class_1802.field_23141))anchors+=s.method_7947(); if(s.method_31574(class_1802.field_8801))glow+=s.method_7947();} drawText(graphics, client, "anchor_hud", "Anchors  " + anchors + "  |  Glowstone  " + glow, x, y, accent); y += 12; }
        if (CrescentClient.MODULES.enabled("item_highlighter")) { class_1799 stack=client.field_1724.method_6047(); if(!stack.method_7960()){drawText(graphics, client,"item_highlighter",stack.method_7964().getString(),x,y,WHITE); y+=12;} }
        // Only a class_3965 hit whose type is field_1332 is named, using the state at its position
        // read from field_1687.
        if (CrescentClient.MODULES.enabled("block_overlay") && client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) { drawText(graphics, client, "block_overlay", "Target: " + client.field_1687.method_8320(hit.method_17777()).method_26204().method_9518().getString(), x, y, MUTED); y+=12; }
        // When both hands match field_8255, the method_6079 stack wins. If neither matches, the
        // code falls back to field_8037, which fails the emptiness test, so nothing is drawn. The
        // percentage uses the same rounded remaining/max formula as armor_durability.
        if (CrescentClient.MODULES.enabled("shield_tweaks")) { class_1799 s=client.field_1724.method_6079().method_31574(class_1802.field_8255)?client.field_1724.method_6079():client.field_1724.method_6047().method_31574(class_1802.field_8255)?client.field_1724.method_6047():class_1799.field_8037; if(!s.method_7960()&&s.method_7936()>0){drawText(graphics, client,"shield_tweaks","Shield "+Math.round(100f*Math.max(0,s.method_7936()-s.method_7919())/s.method_7936())+"%",x,y,WHITE); y+=12;} }
        // method_7781 is evaluated for both the text and the colour, so the two always agree for
        // the same stack.
        if (CrescentClient.MODULES.enabled("crossbow_tweaks")) { class_1799 s=client.field_1724.method_6047(); if(s.method_7909() instanceof class_1764){drawText(graphics, client,"crossbow_tweaks",class_1764.method_7781(s)?"Crossbow Charged":"Crossbow Ready",x,y,class_1764.method_7781(s)?CrescentClient.accentColor():MUTED); y+=12;} }
        // This is the last entry, so y is not advanced after it.
        if (CrescentClient.MODULES.enabled("totem_tweaks") && client.field_1724.method_6079().method_31574(class_1802.field_8288)) { drawText(graphics, client,"totem_tweaks","Totem Ready",x,y,CrescentClient.accentColor()); }
    }

    private static void drawText(class_332 graphics, class_310 client, String id, String text, int x, int y, int color) { drawText(graphics, client, id, text, x, y, color, true); }
    private static void drawText(class_332 graphics, class_310 client, String id, String text, int x, int y, int color, boolean shadow) { paint(graphics, client, id, text, x, y, color, shadow, false); }
    private static void drawPanelText(class_332 graphics, class_310 client, String id, String text, int x, int y, int color, boolean shadow) { paint(graphics, client, id, text, x, y, color, shadow, true); }

    static void paint(class_332 graphics, class_310 client, String id, String text, int x, int y, int color, boolean shadow, boolean defaultBackground) {
        // Config overrides replace the caller's defaults. The colour override is applied only when
        // hasHudColor reports one for this id.
        int xx = CrescentClient.CONFIG.hudX(id, x), yy = CrescentClient.CONFIG.hudY(id, y);
        int tint = CrescentClient.CONFIG.hasHudColor(id) ? CrescentClient.CONFIG.hudColor(id, color) : color;
        float scale = (float)CrescentClient.CONFIG.hudScale(id, 1.0);
        boolean background = CrescentClient.CONFIG.hudBackground(id, defaultBackground);
        // The width is measured before the matrix is scaled. The panel is drawn inside the scaled
        // matrix, so text and background shrink or grow together.
        int width = client.field_1772.method_1727(text) + 10;

        // Push and pop bracket the translate and scale so they don't carry into later draws.
        // Coordinates inside are relative to (xx, yy), which is why the panel starts at -4, -3.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(xx, yy);
        // Scales within 0.01 of 1 skip the scale call.
        if (Math.abs(scale - 1F) > 0.01F) graphics.method_51448().scale(scale, scale);
        if (background) CrescentUi.fillRound(graphics, -4, -3, width, 12, 4, 0xA2161C24);
        graphics.method_51433(client.field_1772, text, 0, 0, tint, shadow);
        graphics.method_51448().popMatrix();
    }

    private static void renderKeystrokes(class_332 graphics, class_310 client, int accent) {
        // The default position is 58 px above the bottom edge, which leaves room for the two 20 px
        // rows at y 0 and 22.
        int xx = CrescentClient.CONFIG.hudX("keystrokes", 8), yy = CrescentClient.CONFIG.hudY("keystrokes", client.method_22683().method_4502() - 58);
        float scale = (float)CrescentClient.CONFIG.hudScale("keystrokes", 1.0);
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(xx, yy);
        if (Math.abs(scale - 1F) > 0.01F) graphics.method_51448().scale(scale, scale);
        // The keys sit on a 22 px grid with 20 px squares, leaving a 2 px gap; W is centred over
        // S.
        key(graphics, client, "W", 22, 0, client.field_1690.field_1894.method_1434(), accent);
        key(graphics, client, "A", 0, 22, client.field_1690.field_1913.method_1434(), accent);
        key(graphics, client, "S", 22, 22, client.field_1690.field_1881.method_1434(), accent);
        key(graphics, client, "D", 44, 22, client.field_1690.field_1849.method_1434(), accent);
        graphics.method_51448().popMatrix();
    }

    private static void key(class_332 graphics, class_310 client, String label, int x, int y, boolean down, int accent) {
        // A key whose method_1434 returns true is filled with the accent colour; otherwise it gets
        // the dark default.
        graphics.method_25294(x, y, x + 20, y + 20, down ? accent : 0xAA101318);
        // The label is centred by subtracting half its measured width from the square's midpoint,
        // and integer division rounds that half down.
        graphics.method_51433(client.field_1772, label, x + 10 - client.field_1772.method_1727(label) / 2, y + 6, WHITE, CrescentClient.CONFIG.booleanSetting("keystrokes", "shadow", true));
    }
}
