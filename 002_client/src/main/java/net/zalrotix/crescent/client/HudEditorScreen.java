/*
 * Lets the user drag enabled HUD elements to new positions. Rendering and the press handler walk
 * the same ordered HUD map, skip ids whose module is missing or disabled, and compute identical
 * boxes. Both loops pass a fallback y that advances 28 px per included entry, and they must stay
 * in step so clicks land on what is drawn. A press records the id and grab offset, drags write
 * clamped positions into CrescentClient.CONFIG, and a release or method_25419 saves them with
 * CrescentClient.save().
 */
package net.zalrotix.crescent.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class HudEditorScreen extends class_437 {
    /**
     * Insertion order sets the fallback stacking order and the hit priority: a press takes the
     * first match, while later entries draw on top.
     */
    private static final Map<String, String> HUD = new LinkedHashMap<>();
    static {
        HUD.put("world_time", "World Time");
        HUD.put("tool_durability", "Tool Durability");
        HUD.put("target_health", "Target Health");
        HUD.put("tnt_minecart_counter", "TNT Minecarts");
        HUD.put("bow_power", "Bow Charge");
        HUD.put("facing_degrees", "Facing Degrees");
        HUD.put("xp_hud", "XP Display");
        HUD.put("hand_tweaks", "Offhand Status");
        HUD.put("watermark", "Watermark");
        HUD.put("fps", "FPS");
        HUD.put("ping", "Ping");
        HUD.put("coordinates", "Coordinates");
        HUD.put("sprint", "Sprint");
        HUD.put("armor_hud", "Armor HUD");
        HUD.put("potion_hud", "Potion HUD");
        HUD.put("totem_counter", "Totem Counter");
        HUD.put("item_highlighter", "Item Highlighter");
        HUD.put("saturation_overlay", "Saturation");
        HUD.put("block_overlay", "Block Overlay");
        HUD.put("keystrokes", "Keystrokes");
        HUD.put("direction", "Compass HUD");
        HUD.put("armor_durability", "Armor Condition");
        HUD.put("effect_timers", "Potion Timers");
        HUD.put("reach_display", "Target Distance");
        HUD.put("crystal_hud", "Crystal Counter");
        HUD.put("anchor_hud", "Anchor Counter");
    }
    /**
     * Id being dragged, or null; the offsets are the cursor's position inside the box at press
     * time.
     */
    private String dragging; private int dragOffsetX, dragOffsetY;
    public HudEditorScreen() { super(class_2561.method_43470("Crescent HUD Editor")); }

    @Override public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0xE8080A0D);
        g.method_51433(field_22793, "CRESCENT HUD EDITOR", 12, 12, 0xFFFF7433, true);
        g.method_51433(field_22793, "Drag enabled HUD elements • ESC to save and return", 12, 28, 0xFFAEB4BD, false);
        // Passed to hudY as the y for elements without a stored position.
        int fallbackY = 54;
        for (var e : HUD.entrySet()) {
            var id = e.getKey();
            var module = CrescentClient.MODULES.get(id);
            if (module != null && module.enabled()) {
                int x = CrescentClient.CONFIG.hudX(id, 12);
                int y = CrescentClient.CONFIG.hudY(id, fallbackY);
                // keystrokes has a fixed 70x48 box; every other box is text width plus 18, at
                // least 78 wide, and 22 tall.
                int w = id.equals("keystrokes") ? 70 : Math.max(78, field_22793.method_1727(e.getValue()) + 18);
                int h = id.equals("keystrokes") ? 48 : 22;
                g.method_25294(x - 4, y - 4, x + w, y + h, 0xCC12161B);
                g.method_73198(x - 4, y - 4, w + 4, h + 4, dragging != null && dragging.equals(id) ? 0xFFFF7433 : 0xFF343A43);
                g.method_51433(field_22793, e.getValue(), x + 3, y + 4, 0xFFF4F6F8, true);
                // Advanced only for drawn entries, so disabled modules leave no gap in the default
                // stack.
                fallbackY += 28;
            }
        }
        super.method_25394(g, mouseX, mouseY, delta);
    }

    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798(), mouseY = click.comp_4799();
        if (click.method_74245() == 0) {
            int fallbackY = 54;
            for (var e : HUD.entrySet()) {
                var id = e.getKey();
                var module = CrescentClient.MODULES.get(id);
                // Same filter and fallback steps as rendering, or the hit boxes drift from the
                // drawn boxes.
                if (module == null || !module.enabled()) continue;
                int x = CrescentClient.CONFIG.hudX(id, 12);
                int y = CrescentClient.CONFIG.hudY(id, fallbackY);
                int w = id.equals("keystrokes") ? 70 : Math.max(78, field_22793.method_1727(e.getValue()) + 18);
                int h = id.equals("keystrokes") ? 48 : 22;
                // Bounds include the 4 px margin on the left and top that the drawn box has.
                if (mouseX >= x - 4 && mouseX <= x + w && mouseY >= y - 4 && mouseY <= y + h) {
                    // Keeping the grab offset stops the box from jumping so its corner sits under
                    // the cursor.
                    dragging = id; dragOffsetX = (int)mouseX - x; dragOffsetY = (int)mouseY - y; return true;
                }
                fallbackY += 28;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        double mouseX = click.comp_4798(), mouseY = click.comp_4799();
        if (dragging != null && click.method_74245() == 0) {
            // x is clamped to 4..width-80 and y to 42..height-58; e.g. width 400, cursor 390 and
            // offset 10 give 380, clamped to 320. On a very small window the lower bound wins.
            int x = Math.max(4, Math.min(field_22789 - 80, (int)mouseX - dragOffsetX));
            int y = Math.max(42, Math.min(field_22790 - 58, (int)mouseY - dragOffsetY));
            // Position is written on every drag event, but saving waits for the release.
            CrescentClient.CONFIG.setHudPosition(dragging, x, y); return true;
        }
        return super.method_25403(click, offsetX, offsetY);
    }

    @Override public boolean method_25406(class_11909 click) {
        // Saves only when button 0 ends an active drag.
        if (click.method_74245() == 0 && dragging != null) { dragging = null; CrescentClient.save(); return true; }
        return super.method_25406(click);
    }
    /**
     * Saves before leaving, then opens a new CrescentScreen instead of a stored parent.
     */
    @Override public void method_25419() { CrescentClient.save(); if (field_22787 != null) field_22787.method_1507(new CrescentScreen()); }
    @Override public boolean method_25421() { return false; }
}
