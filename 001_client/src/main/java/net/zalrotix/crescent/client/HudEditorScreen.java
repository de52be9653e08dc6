/*
 * Implements an on-screen editor where each enabled overlay element is shown as a labelled box
 * that can be selected, dragged, resized by its corner handles, and restyled through a small
 * popover with colour swatches, a background toggle and a scale slider. Each frame, slots()
 * rebuilds the element boxes from CrescentClient.CONFIG, and hit() decides which control lies
 * under the pointer. tick() then eases the hover fades and the displayed positions in vis toward
 * those targets before anything is drawn. Mouse handlers reuse hit() and the same layout maths as
 * the drawing code, so a change to a box size or offset must be made in both places. Edits are
 * written to the config as they happen, and CrescentClient.save() runs on release, on popover and
 * list clicks, and on close.
 */
package net.zalrotix.crescent.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Overlay-style HUD editor with measured labels and resize handles for every supported overlay. */
public final class HudEditorScreen extends class_437 {
    /**
     * Display names keyed by module id, kept in insertion order. The Elements list, hit() and the
     * list-row click handler all walk this order and skip ids with no registered module, so a row
     * index only maps to the right id if all three keep the same iteration.
     */
    private static final Map<String, String> LABELS = new LinkedHashMap<>();
    /**
     * Elements that default to a column stacked downward from y=8 when no stored position exists;
     * keystrokes is in LABELS but in neither array and gets its own layout in slots().
     */
    private static final String[] MAIN = {
        "watermark", "fps", "ping", "coordinates", "sprint", "armor_hud", "potion_hud",
        "saturation_overlay", "totem_counter", "direction", "armor_durability", "effect_timers",
        "reach_display", "crystal_hud", "anchor_hud", "item_highlighter", "block_overlay",
        "shield_tweaks", "crossbow_tweaks", "totem_tweaks"
    };
    /**
     * Elements that default to a column anchored near the bottom of the screen; membership here
     * also makes defaultBg() return true.
     */
    private static final String[] EXTRA = {
        "world_time", "tool_durability", "target_health", "tnt_minecart_counter",
        "bow_power", "facing_degrees", "xp_hud", "hand_tweaks"
    };
    /**
     * Colour choices for the popover; the 0 entry is the "no custom colour" swatch, which clears
     * the stored colour instead of setting one and is drawn as a dark fill.
     */
    private static final int[] SWATCHES = {0, 0xFFE6EAF1, CrescentUi.ACCENT, 0xFFE05D5D, 0xFF6BCB8A, 0xFF6EA8E8, 0xFFE8C86A, CrescentUi.MUTED};
    /**
     * Side length of a square resize handle; handles are offset by HANDLE / 2, which is 3 in
     * integer maths, so each square straddles its corner.
     */
    private static final int HANDLE = 7;
    /**
     * Distance in pixels within which a dragged element jumps to a guide line.
     */
    private static final float SNAP = 6f;

    private final class_437 previous;
    /**
     * Displayed [x, y, scale] per element id, eased toward the config values so moves and resets
     * animate; drawing and hit testing both use these positions rather than the stored ones.
     */
    private final Map<String, float[]> vis = new HashMap<>();
    /**
     * Hover fade per hit id, from 0 to 1; entries are added on first hover and are never removed,
     * only eased back toward 0.
     */
    private final Map<String, Double> hoverAmt = new HashMap<>();
    private String selected;
    /**
     * Id of the element being moved or resized, or null; set on press and cleared on release.
     */
    private String dragging;
    private String hoverId = "";
    /**
     * Index of the grabbed corner handle (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left),
     * or -1 when the drag is a move.
     */
    private int handle = -1;
    private int dragOffX;
    private int dragOffY;
    /**
     * Scale and pointer-to-centre distance captured when a handle is grabbed; a resize multiplies
     * scaleStart by the ratio of the current distance to distStart.
     */
    private float scaleStart = 1f;
    private float distStart = 1f;
    private boolean listOpen;
    private boolean popover;
    private int listScroll;
    /**
     * Press point and movement flag that tell a click from a drag: moving more than 3 pixels from
     * the press sets moved, and a release without movement opens the popover.
     */
    private int pressX;
    private int pressY;
    private boolean moved;
    private long frameAt = System.nanoTime();
    /**
     * Positions of the active vertical and horizontal snap guides; NaN means no guide is drawn.
     */
    private float snapVX = Float.NaN;
    private float snapHY = Float.NaN;
    private final CrescentAnim openAnim = CrescentAnim.screen();
    private boolean closing;
    /**
     * Last pointer position seen by hit(), reused by drawHandles() to tell which handle is
     * hovered.
     */
    private int lastMx;
    private int lastMy;

    static {
        // Entries are added in the order the Elements list shows them.
        LABELS.put("watermark", "Watermark");
        LABELS.put("fps", "FPS");
        LABELS.put("ping", "Ping");
        LABELS.put("coordinates", "Coordinates");
        LABELS.put("sprint", "Sprint");
        LABELS.put("armor_hud", "Armor");
        LABELS.put("potion_hud", "Effects");
        LABELS.put("saturation_overlay", "Saturation");
        LABELS.put("totem_counter", "Totems");
        LABELS.put("direction", "Compass");
        LABELS.put("armor_durability", "Armor condition");
        LABELS.put("effect_timers", "Potion timers");
        LABELS.put("reach_display", "Target distance");
        LABELS.put("crystal_hud", "Crystals");
        LABELS.put("anchor_hud", "Anchors");
        LABELS.put("item_highlighter", "Held item");
        LABELS.put("block_overlay", "Target block");
        LABELS.put("shield_tweaks", "Shield");
        LABELS.put("crossbow_tweaks", "Crossbow");
        LABELS.put("totem_tweaks", "Totem");
        LABELS.put("keystrokes", "Keystrokes");
        LABELS.put("world_time", "World time");
        LABELS.put("tool_durability", "Tool durability");
        LABELS.put("target_health", "Target health");
        LABELS.put("tnt_minecart_counter", "TNT minecarts");
        LABELS.put("bow_power", "Bow charge");
        LABELS.put("facing_degrees", "Heading");
        LABELS.put("xp_hud", "XP");
        LABELS.put("hand_tweaks", "Offhand");
    }

    public HudEditorScreen() {
        // A null previous screen makes finishClose() open a new CrescentScreen instead.
        this(null);
    }

    public HudEditorScreen(class_437 previous) {
        super(class_2561.method_43470("HUD"));
        this.previous = previous;
        openAnim.open();
    }

    @Override
    protected void method_25426() {
        // Restarting the open animation here means that when the screen is shown again, the
        // animation plays again rather than starting from the closed state left by method_25419().
        method_37067();
        resetOpen();
    }

    private void resetOpen() {
        closing = false;
        // Turning off instant mode before open() so the entrance eases in rather than jumping to
        // fully open.
        openAnim.setInstant(false);
        openAnim.open();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        long now = System.nanoTime();
        // Frame time comes from the wall clock rather than partialTick, clamped by
        // CrescentAnim.clampDelta, and frameAt is advanced so the next frame measures only its own
        // gap.
        float delta = CrescentAnim.clampDelta(now, frameAt);
        frameAt = now;
        openAnim.update(delta);
        float open = openAnim.eased();
        // Hover is worked out before tick() so the fades ease toward the control under the pointer
        // this frame; while closing nothing counts as hovered.
        hoverId = closing ? "" : hit(mouseX, mouseY);
        tick(delta);
        // The backdrop is painted only when field_22787.field_1687 is null; otherwise the code
        // lays only the translucent tint over what is already drawn.
        if (field_22787.field_1687 == null) {
            CrescentVisuals.backdrop(graphics, field_22789, field_22790, false, now / 1_000_000_000.0);
        }
        // The tint alpha follows the open progress, for example 0x66 (102) when fully open and 51
        // halfway.
        graphics.method_25294(0, 0, field_22789, field_22790, (int) (0x66 * open) << 24);
        // Scales the whole editor about the screen centre, shifted down by the slide offset, so it
        // grows and slides in as open goes from 0 to 1; the final translate undoes the centring so
        // later drawing uses normal screen coordinates.
        float scale = CrescentAnim.screenScale(1f, open);
        float pivotX = field_22789 / 2f;
        float pivotY = field_22790 / 2f + CrescentAnim.screenSlide(open);
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(pivotX, pivotY);
        graphics.method_51448().scale(scale, scale);
        graphics.method_51448().translate(-field_22789 / 2f, -field_22790 / 2f);
        drawGuides(graphics);
        List<Slot> slots = slots();
        // Drawing order sets stacking: element boxes first, then the selected element's handles,
        // toolbar, list and popover, so each later layer covers the earlier ones.
        for (Slot slot : slots) {
            drawSlot(graphics, slot);
        }
        if (selected != null) {
            Slot sel = slot(slots, selected);
            if (sel != null) {
                drawHandles(graphics, sel);
            }
        }
        drawToolbar(graphics, field_22793);
        if (listOpen) {
            drawList(graphics, field_22793);
        }
        if (popover && selected != null) {
            Slot sel = slot(slots, selected);
            if (sel != null) {
                drawPopover(graphics, field_22793, sel);
            }
        }
        graphics.method_51448().popMatrix();
        // super is called after the transform is popped, so whatever it draws is not scaled by the
        // open animation.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void tick(float delta) {
        // Makes sure the hovered id has an entry so the loop below can ease it toward 1; when
        // nothing is hovered the entry goes under "_" instead, which never matches hoverId and so
        // fades toward 0.
        hoverAmt.put(hoverId.isEmpty() ? "_" : hoverId, hoverAmt.getOrDefault(hoverId, 0.0));
        for (String id : new ArrayList<>(hoverAmt.keySet())) {
            float target = id.equals(hoverId) ? 1f : 0f;
            float value = hoverAmt.getOrDefault(id, 0.0).floatValue();
            // Every other stored id eases toward 0, giving the fade-out after the pointer leaves a
            // control.
            hoverAmt.put(id, (double) CrescentAnim.damp(value, target, delta, 1.2f));
        }
        for (Slot slot : slots()) {
            // A new element starts at its target so it appears in place rather than sliding in
            // from the origin; later frames ease x, y and scale toward the config with rate 1.8.
            float[] position = vis.computeIfAbsent(slot.id, ignored -> new float[]{slot.x, slot.y, slot.scale});
            position[0] = CrescentAnim.damp(position[0], slot.x, delta, 1.8f);
            position[1] = CrescentAnim.damp(position[1], slot.y, delta, 1.8f);
            position[2] = CrescentAnim.damp(position[2], slot.scale, delta, 1.8f);
        }
    }

    private void drawGuides(class_332 graphics) {
        // Fixed faint cross through the screen centre, with accent lines added for any snap guide
        // set by snap() during a drag.
        int vertical = field_22789 / 2;
        int horizontal = field_22790 / 2;
        int guide = 0x22FFFFFF;
        graphics.method_25294(vertical, 0, vertical + 1, field_22790, guide);
        graphics.method_25294(0, horizontal, field_22789, horizontal + 1, guide);
        if (!Float.isNaN(snapVX)) {
            int x = Math.round(snapVX);
            graphics.method_25294(x, 0, x + 1, field_22790, CrescentUi.withAlpha(CrescentUi.ACCENT, 180));
        }
        if (!Float.isNaN(snapHY)) {
            int y = Math.round(snapHY);
            graphics.method_25294(0, y, field_22789, y + 1, CrescentUi.withAlpha(CrescentUi.ACCENT, 180));
        }
    }

    private void drawSlot(class_332 graphics, Slot slot) {
        // Position comes from the eased values, but width and height come from the current Slot,
        // so the size updates at once while the box glides to its new place.
        float[] position = vis.getOrDefault(slot.id, new float[]{slot.x, slot.y, slot.scale});
        int x = Math.round(position[0]);
        int y = Math.round(position[1]);
        int right = x + slot.w;
        int bottom = y + slot.h;
        boolean selectedSlot = slot.id.equals(selected) || slot.id.equals(dragging);
        // Selected or dragged elements are drawn fully highlighted whatever their hover fade.
        double hover = Math.max(hov("hud-" + slot.id), selectedSlot ? 1.0 : 0.0);
        int fill = CrescentUi.lerpColor(0xB31C2430, 0xCC2A3140, CrescentUi.ease(hover));
        CrescentUi.panel(graphics, x, y, right, bottom, 8, fill, false);
        // The outline is a panel one pixel larger in the accent colour with the normal fill drawn
        // over it again, leaving a one-pixel accent border; its alpha follows the hover fade
        // unless the element is selected.
        if (hover > 0.08 || selectedSlot) {
            CrescentUi.panel(graphics, x - 1, y - 1, right + 1, bottom + 1, 9,
                    CrescentUi.withAlpha(CrescentUi.ACCENT, selectedSlot ? 230 : (int) (160 * hover)), false);
            CrescentUi.panel(graphics, x, y, right, bottom, 8, fill, false);
        }
        // The label is cut to the box width minus 10, but never below 8 pixels, so very small
        // boxes still show something.
        CrescentUi.vcentered(graphics, field_22793, CrescentUi.ellipsize(field_22793, slot.label, Math.max(8, slot.w - 10), 1f),
                x + 5, y, slot.h, CrescentUi.TEXT);
    }

    private void drawHandles(class_332 graphics, Slot slot) {
        float[] position = vis.getOrDefault(slot.id, new float[]{slot.x, slot.y, slot.scale});
        int x = Math.round(position[0]);
        int y = Math.round(position[1]);
        int[][] handles = handles(x, y, slot.w, slot.h);
        for (int index = 0; index < handles.length; index++) {
            int hx = handles[index][0];
            int hy = handles[index][1];
            // A handle is highlighted while it is being dragged, or when the pointer is over it;
            // lastMx and lastMy come from the hit() call made earlier in the same frame.
            boolean active = handle == index || ("handle".equals(hoverId) && hoverHandle(x, y, slot.w, slot.h, lastMx, lastMy) == index);
            CrescentUi.fillRound(graphics, hx, hy, hx + HANDLE, hy + HANDLE, 2,
                    active ? CrescentUi.ACCENT : 0xFFE6EAF1);
        }
    }

    private void drawToolbar(class_332 graphics, class_327 font) {
        // Button layout, label width plus 16 with a 4 pixel gap starting 6 pixels in, must match
        // the loop in hit() and the width sum in toolbarBox().
        int[] box = toolbarBox();
        CrescentUi.panel(graphics, box[0], box[1], box[2], box[3], 10, CrescentUi.GLASS, true);
        String[] labels = {"Elements", "Reset", "Done"};
        String[] ids = {"elements", "reset", "done"};
        int x = box[0] + 6;
        for (int index = 0; index < labels.length; index++) {
            int width = CrescentUi.width(font, labels[index]) + 16;
            int right = x + width;
            // The Elements button stays highlighted while the list is open.
            boolean active = "elements".equals(ids[index]) && listOpen;
            double hover = Math.max(hov(ids[index]), active ? 1.0 : 0.0);
            if (active || hover > 0.04) {
                CrescentUi.fillRound(graphics, x, box[1] + 4, right, box[3] - 4, 8,
                        active ? CrescentUi.ACCENT_DEEP : CrescentUi.lerpColor(0, 0x33FFFFFF, hover));
            }
            CrescentUi.vcenteredCx(graphics, font, labels[index], (x + right) / 2, box[1], box[3] - box[1], CrescentUi.TEXT);
            x = right + 4;
        }
    }

    private void drawList(class_332 graphics, class_327 font) {
        // Rows are 18 pixels high and shifted up by listScroll; the region between method_44379
        // and method_44380 takes the list's inner bounds, 6 pixels in from top and bottom.
        int[] box = listBox();
        CrescentUi.panel(graphics, box[0], box[1], box[2], box[3], 10, 0xF01C2430, true);
        int row = 18;
        int top = box[1] + 6;
        int bottom = box[3] - 6;
        graphics.method_44379(box[0], top, box[2], bottom);
        int y = top - listScroll;
        int index = 0;
        for (Map.Entry<String, String> entry : LABELS.entrySet()) {
            String id = entry.getKey();
            // Ids without a registered module get no row and do not advance index, keeping the row
            // numbering in step with hit() and the click handler.
            CrescentModule module = CrescentClient.MODULES.get(id);
            if (module == null) {
                continue;
            }
            boolean enabled = module.enabled();
            double hover = hov("list-" + index);
            // Row hover uses the "list-" + index id produced by hit().
            if (hover > 0.04) {
                CrescentUi.fillRound(graphics, box[0] + 6, y, box[2] - 6, y + row, 6, CrescentUi.lerpColor(0, 0x22FFFFFF, hover));
            }
            CrescentUi.vcentered(graphics, font,
                    CrescentUi.ellipsize(font, entry.getValue(), box[2] - box[0] - 50, 1f), box[0] + 10, y, row, CrescentUi.TEXT);
            // The toggle shows the module's enabled state, and clicking the row flips it in
            // method_25402().
            CrescentUi.toggle(graphics, box[2] - 40, y + (row - 16) / 2, enabled ? 1.0 : 0.0);
            y += row;
            index++;
        }
        graphics.method_44380();
    }

    private void drawPopover(class_332 graphics, class_327 font, Slot slot) {
        // Vertical layout from the popover top: the "Color" label at +8, swatches at +20 (12
        // pixels square, 16 apart), the background row at +40, the "Scale" label at +62 and the
        // slider track at +76. hit() relies on these same offsets.
        int[] box = popoverBox(slot);
        CrescentUi.panel(graphics, box[0], box[1], box[2], box[3], 10, 0xF01C2430, true);
        int x = box[0] + 10;
        int y = box[1] + 8;
        CrescentUi.text(graphics, font, "Color", x, y, CrescentUi.MUTED);
        y += 12;
        for (int index = 0; index < SWATCHES.length; index++) {
            int swatchX = x + index * 16;
            int swatchY = y;
            int color = SWATCHES[index] == 0 ? 0xFF2A3140 : SWATCHES[index];
            CrescentUi.fillRound(graphics, swatchX, swatchY, swatchX + 12, swatchY + 12, 4, color);
            // The empty swatch is active when the element has no stored colour; any other swatch
            // is active when a stored colour exists and matches its RGB, ignoring alpha.
            boolean active = SWATCHES[index] == 0
                    ? !CrescentClient.CONFIG.hasHudColor(slot.id)
                    : CrescentClient.CONFIG.hasHudColor(slot.id)
                        && (CrescentClient.CONFIG.hudColor(slot.id, 0) & 0xFFFFFF) == (SWATCHES[index] & 0xFFFFFF);
            if (active) {
                CrescentUi.panel(graphics, swatchX - 1, swatchY - 1, swatchX + 13, swatchY + 13, 5, CrescentUi.ACCENT, false);
                CrescentUi.fillRound(graphics, swatchX, swatchY, swatchX + 12, swatchY + 12, 4, color);
            }
        }
        y += 20;
        // An element with no stored background setting uses defaultBg().
        boolean background = CrescentClient.CONFIG.hudBackground(slot.id, defaultBg(slot.id));
        CrescentUi.text(graphics, font, "Background", x, y + 2, CrescentUi.MUTED);
        CrescentUi.toggle(graphics, box[2] - 40, y, background ? 1.0 : 0.0);
        y += 22;
        CrescentUi.text(graphics, font, "Scale", x, y, CrescentUi.MUTED);
        y += 12;
        int trackLeft = x;
        int trackRight = box[2] - 10;
        int trackY = y + 2;
        // Maps a scale of 0.5 to 2.5 onto the track position 0 to 1; for example, scale 1.0 gives
        // (1.0 - 0.5) / 2 = 0.25. This is the inverse of setScaleFromMouse(), and values outside
        // the range are pinned to the track ends.
        float fraction = Math.max(0f, Math.min(1f, ((float) CrescentClient.CONFIG.hudScale(slot.id, 1.0) - 0.5f) / 2f));
        CrescentUi.fillRound(graphics, trackLeft, trackY, trackRight, trackY + 3, 2, 0x44FFFFFF);
        int knobX = trackLeft + Math.round((trackRight - trackLeft) * fraction);
        // The accent fill is skipped when the knob sits at the very left, so nothing is drawn with
        // zero width.
        if (knobX > trackLeft) {
            CrescentUi.fillRound(graphics, trackLeft, trackY, knobX, trackY + 3, 2, CrescentUi.ACCENT);
        }
        CrescentUi.fillRound(graphics, knobX - 4, trackY - 3, knobX + 4, trackY + 6, 3, CrescentUi.TEXT);
    }

    private boolean defaultBg(String id) {
        // Background defaults on for watermark, keystrokes and every EXTRA id, and off for the
        // rest; the popover toggle and the click handler both use it as the fallback.
        if ("watermark".equals(id) || "keystrokes".equals(id)) {
            return true;
        }
        for (String candidate : EXTRA) {
            if (candidate.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private List<Slot> slots() {
        // Rebuilt from the config on every call, and it is called several times per frame and per
        // event, so a Slot always reflects the latest stored position and scale. Only enabled
        // modules produce slots.
        List<Slot> slots = new ArrayList<>();
        class_327 measure = this.field_22793;
        // The default y advances only for enabled MAIN elements, 18 pixels after the watermark and
        // 12 after others; for example, with watermark and fps enabled the defaults are 8 and 26.
        // Stored positions override these.
        int y = 8;
        for (String id : MAIN) {
            if (!enabled(id)) {
                continue;
            }
            String preview = preview(id);
            float scale = (float) CrescentClient.CONFIG.hudScale(id, 1.0);
            // Box size is (text width + 12) by 14, times the scale, with floors of 24 and 14; at
            // scale 0.5 the height stays 14. Live previews such as the FPS text can make the width
            // change from frame to frame.
            int width = Math.max(24, Math.round((measure.method_1727(preview) + 12) * scale));
            int height = Math.max(14, Math.round(14 * scale));
            int x = CrescentClient.CONFIG.hudX(id, 8);
            int storedY = CrescentClient.CONFIG.hudY(id, y);
            slots.add(new Slot(id, LABELS.getOrDefault(id, preview), x, storedY, width, height, scale));
            y += "watermark".equals(id) ? 18 : 12;
        }
        if (enabled("keystrokes")) {
            float scale = (float) CrescentClient.CONFIG.hudScale("keystrokes", 1.0);
            // Keystrokes has a fixed 66 by 44 base size instead of a text measurement, and
            // defaults to 58 pixels above the bottom edge.
            int width = Math.max(24, Math.round(66 * scale));
            int height = Math.max(20, Math.round(44 * scale));
            int x = CrescentClient.CONFIG.hudX("keystrokes", 8);
            int storedY = CrescentClient.CONFIG.hudY("keystrokes", field_22790 - 58);
            slots.add(new Slot("keystrokes", LABELS.getOrDefault("keystrokes", "Keystrokes"), x, storedY, width, height, scale));
        }
        int length = 0;
        for (String id : EXTRA) {
            if (enabled(id)) {
                length++;
            }
        }
        // The bottom column's start is set so that all enabled EXTRA rows, 13 pixels apart, end 15
        // pixels above the bottom, but it never starts above y=45; for example, a height of 240
        // with 3 enabled gives 186, 199 and 212.
        int bottom = Math.max(45, field_22790 - 15 - length * 13);
        for (String id : EXTRA) {
            if (!enabled(id)) {
                continue;
            }
            String preview = preview(id);
            float scale = (float) CrescentClient.CONFIG.hudScale(id, 1.0);
            int width = Math.max(24, Math.round((measure.method_1727(preview) + 12) * scale));
            int height = Math.max(14, Math.round(14 * scale));
            int x = CrescentClient.CONFIG.hudX(id, 8);
            int storedY = CrescentClient.CONFIG.hudY(id, bottom);
            slots.add(new Slot(id, LABELS.getOrDefault(id, preview), x, storedY, width, height, scale));
            bottom += 13;
        }
        return slots;
    }

    private String preview(String id) {
        // Live text is used only for fps, coordinates and sprint (the last two only while
        // field_1724 is non-null) plus a fixed watermark string. Any RuntimeException while
        // reading it falls through to the label, and then to the raw id if no label exists.
        class_310 client = field_22787;
        try {
            if ("fps".equals(id)) {
                return client.method_47599() + " FPS";
            }
            if ("watermark".equals(id)) {
                return "CRESCENT CLIENT";
            }
            if (client.field_1724 != null) {
                if ("coordinates".equals(id)) {
                    return String.format("%.0f  %.0f  %.0f",
                            client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
                }
                if ("sprint".equals(id)) {
                    return client.field_1724.method_5624() ? "Sprinting" : "Walking";
                }
            }
        } catch (RuntimeException ignored) {
        }
        return LABELS.getOrDefault(id, id);
    }

    private boolean enabled(String id) {
        CrescentModule module = CrescentClient.MODULES.get(id);
        return module != null && module.enabled();
    }

    /**
     * Returns null when the id has no slot, for example when its module was disabled while it was
     * selected; every caller checks for this.
     */
    private Slot slot(List<Slot> slots, String id) {
        for (Slot slot : slots) {
            if (slot.id.equals(id)) {
                return slot;
            }
        }
        return null;
    }

    private int[] toolbarBox() {
        class_327 font = this.field_22793;
        // Adds 16 padding per button (48), two 4 pixel gaps (8) and 6 pixels of margin on each
        // side (12); the bar is centred horizontally and sits 14 pixels above the bottom.
        int width = CrescentUi.width(font, "Elements") + CrescentUi.width(font, "Reset") + CrescentUi.width(font, "Done") + 48 + 8 + 12;
        int height = 28;
        int x = (this.field_22789 - width) / 2;
        int y = this.field_22790 - 14 - height;
        return new int[]{x, y, x + width, y + height};
    }

    private int[] listBox() {
        int[] toolbar = toolbarBox();
        // Height fits all rows plus 12 pixels of padding, held between 80 and 220; for example, 29
        // rows need 534, so the box is 220 and the rest scrolls. The list sits 8 pixels above the
        // toolbar, left-aligned with it.
        int height = Math.min(220, Math.max(80, listRows() * 18 + 12));
        int width = 200;
        int x = toolbar[0];
        int bottom = toolbar[1] - 8;
        return new int[]{x, bottom - height, x + width, bottom};
    }

    private int listRows() {
        int rows = 0;
        for (String id : LABELS.keySet()) {
            if (CrescentClient.MODULES.get(id) != null) {
                rows++;
            }
        }
        return rows;
    }

    private int[] popoverBox(Slot slot) {
        // Placed 8 pixels below the element's eased position and pushed back inside an 8 pixel
        // margin on the right, then the left. If it would overlap the toolbar it flips to 8 pixels
        // above the element, and it is finally kept at least 8 from the top.
        float[] position = vis.getOrDefault(slot.id, new float[]{slot.x, slot.y, slot.scale});
        int width = 150;
        int height = 96;
        int x = Math.round(position[0]);
        int y = Math.round(position[1]) + slot.h + 8;
        if (x + width > this.field_22789 - 8) {
            x = this.field_22789 - 8 - width;
        }
        if (x < 8) {
            x = 8;
        }
        if (y + height > toolbarBox()[1] - 8) {
            y = Math.round(position[1]) - 8 - height;
        }
        if (y < 8) {
            y = 8;
        }
        return new int[]{x, y, x + width, y + height};
    }

    private int[][] handles(int x, int y, int width, int height) {
        // Corner order is top-left, top-right, bottom-right, bottom-left; method_25402() stores
        // the index but the resize maths only uses distance from the centre, so every corner
        // behaves the same.
        return new int[][]{
            {x - HANDLE / 2, y - HANDLE / 2},
            {x + width - HANDLE / 2, y - HANDLE / 2},
            {x + width - HANDLE / 2, y + height - HANDLE / 2},
            {x - HANDLE / 2, y + height - HANDLE / 2}
        };
    }

    private int hoverHandle(int x, int y, int width, int height, int mouseX, int mouseY) {
        int[][] handles = handles(x, y, width, height);
        for (int index = 0; index < handles.length; index++) {
            // Bounds are inclusive, so each handle responds over 8 by 8 pixels, and where handles
            // overlap on tiny boxes the lower index wins.
            if (mouseX >= handles[index][0] && mouseX <= handles[index][0] + HANDLE
                    && mouseY >= handles[index][1] && mouseY <= handles[index][1] + HANDLE) {
                return index;
            }
        }
        return -1;
    }

    private String hit(int mouseX, int mouseY) {
        // Besides classifying the pointer, this stores it in lastMx and lastMy for handle
        // highlighting.
        lastMx = mouseX;
        lastMy = mouseY;
        // The checks run in stacking order, from the popover down through the list, toolbar and
        // selected handles to the elements, so a control drawn on top also takes the pointer
        // first. The strings returned here drive both the hover fades and method_25402().
        if (popover && selected != null) {
            Slot selectedSlot = slot(slots(), selected);
            if (selectedSlot != null) {
                int[] box = popoverBox(selectedSlot);
                if (CrescentUi.inside(mouseX, mouseY, box[0], box[1], box[2], box[3])) {
                    int swatchX = box[0] + 10;
                    int swatchY = box[1] + 20;
                    if (mouseY >= swatchY && mouseY <= swatchY + 14) {
                        // floorDiv turns a point left of the first swatch into a negative index
                        // that is rejected; the 4 pixel gap after each swatch still counts as that
                        // swatch.
                        int index = Math.floorDiv(mouseX - swatchX, 16);
                        if (index >= 0 && index < SWATCHES.length) {
                            return "color-" + index;
                        }
                    }
                    if (mouseY >= box[1] + 40 && mouseY <= box[1] + 58 && mouseX >= box[2] - 44) {
                        return "bg";
                    }
                    // The slider zone runs from 70 pixels below the popover top to 6 above its
                    // bottom, which covers the track at +76 with some slack.
                    if (mouseY >= box[1] + 70 && mouseY <= box[3] - 6) {
                        return "scale";
                    }
                    return "pop";
                }
            }
        }
        if (listOpen) {
            int[] box = listBox();
            if (CrescentUi.inside(mouseX, mouseY, box[0], box[1], box[2], box[3])) {
                int top = box[1] + 6;
                // Converts the pointer to a row by undoing the scroll; for example, with top 100,
                // listScroll 36 and mouseY 110, (10 + 36) / 18 gives row 2. The mouseY >= top test
                // stops truncation toward zero from mapping the top padding to row 0.
                int index = (mouseY - top + listScroll) / 18;
                if (index >= 0 && index < listRows() && mouseY >= top && mouseY <= box[3] - 6) {
                    return "list-" + index;
                }
                return "list";
            }
        }
        int[] box = toolbarBox();
        if (CrescentUi.inside(mouseX, mouseY, box[0], box[1], box[2], box[3])) {
            class_327 font = this.field_22793;
            int x = box[0] + 6;
            String[] labels = {"Elements", "Reset", "Done"};
            String[] ids = {"elements", "reset", "done"};
            for (int index = 0; index < labels.length; index++) {
                int width = CrescentUi.width(font, labels[index]) + 16;
                if (mouseX >= x && mouseX <= x + width) {
                    return ids[index];
                }
                x += width + 4;
            }
            return "toolbar";
        }
        // Handles are tested before elements, so a corner lying over another element grabs the
        // handle rather than the other element.
        if (selected != null) {
            Slot selectedSlot = slot(slots(), selected);
            if (selectedSlot != null) {
                float[] position = vis.getOrDefault(selectedSlot.id, new float[]{selectedSlot.x, selectedSlot.y, selectedSlot.scale});
                if (hoverHandle(Math.round(position[0]), Math.round(position[1]), selectedSlot.w, selectedSlot.h, mouseX, mouseY) >= 0) {
                    return "handle";
                }
            }
        }
        List<Slot> slots = slots();
        // Elements are scanned from last to first because later ones are drawn on top.
        for (int index = slots.size() - 1; index >= 0; index--) {
            Slot slot = slots.get(index);
            float[] position = vis.getOrDefault(slot.id, new float[]{slot.x, slot.y, slot.scale});
            int x = Math.round(position[0]);
            int y = Math.round(position[1]);
            if (CrescentUi.inside(mouseX, mouseY, x, y, x + slot.w, y + slot.h)) {
                return "hud-" + slot.id;
            }
        }
        return "";
    }

    private double hov(String id) {
        return hoverAmt.getOrDefault(id, 0.0);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Clicks are absorbed once closing has begun.
        if (closing) {
            return true;
        }
        // For a click whose method_74245() is not 0, the event goes to the superclass; the editor
        // acts only on button 0.
        if (click.method_74245() != 0) {
            return super.method_25402(click, doubled);
        }
        int mouseX = (int) click.comp_4798();
        int mouseY = (int) click.comp_4799();
        pressX = mouseX;
        pressY = mouseY;
        // Every press starts as a possible click; method_25403() sets moved once the pointer
        // travels far enough.
        moved = false;
        String target = hit(mouseX, mouseY);
        if (target.startsWith("color-")) {
            if (selected != null) {
                // The number after "color-" indexes SWATCHES; hit() only produces indexes within
                // range.
                int index = Integer.parseInt(target.substring(6));
                if (SWATCHES[index] == 0) {
                    CrescentClient.CONFIG.clearHudColor(selected);
                } else {
                    CrescentClient.CONFIG.setHudColor(selected, SWATCHES[index]);
                }
                CrescentClient.save();
            }
            return true;
        }
        if ("bg".equals(target) && selected != null) {
            boolean current = CrescentClient.CONFIG.hudBackground(selected, defaultBg(selected));
            CrescentClient.CONFIG.setHudBackground(selected, !current);
            CrescentClient.save();
            return true;
        }
        if ("scale".equals(target) && selected != null) {
            setScaleFromMouse(selected, mouseX);
            return true;
        }
        if ("elements".equals(target)) {
            listOpen = !listOpen;
            return true;
        }
        if ("reset".equals(target)) {
            // With a selection only that element is reset, otherwise all are. Clearing vis lets
            // tick() reseed the displayed positions at the new values instead of easing across the
            // screen.
            if (selected != null) CrescentClient.CONFIG.resetHud(selected);
            else CrescentClient.CONFIG.resetAllHud();
            CrescentClient.save();
            vis.clear();
            return true;
        }
        if ("done".equals(target)) {
            method_25419();
            return true;
        }
        if (target.startsWith("list-")) {
            int index = Integer.parseInt(target.substring(5));
            int current = 0;
            // Walks LABELS in the same order and with the same skips as drawList() so the row
            // index maps back to the right module.
            for (String id : LABELS.keySet()) {
                CrescentModule module = CrescentClient.MODULES.get(id);
                if (module == null) continue;
                if (current == index) {
                    module.toggle();
                    CrescentClient.save();
                    return true;
                }
                current++;
            }
            return true;
        }
        if ("handle".equals(target) && selected != null) {
            Slot selectedSlot = slot(slots(), selected);
            if (selectedSlot != null) {
                float[] position = vis.getOrDefault(selectedSlot.id, new float[]{selectedSlot.x, selectedSlot.y, selectedSlot.scale});
                // Starts a resize. distStart is the pointer's distance from the element's
                // displayed centre, floored at 8 so a grab very near the centre does not make the
                // ratio jump.
                handle = hoverHandle(Math.round(position[0]), Math.round(position[1]), selectedSlot.w, selectedSlot.h, mouseX, mouseY);
                scaleStart = selectedSlot.scale;
                distStart = Math.max(8f, (float) Math.hypot(mouseX - (position[0] + selectedSlot.w / 2f),
                        mouseY - (position[1] + selectedSlot.h / 2f)));
                // A handle press also sets dragging, so releasing it without moving opens the
                // popover just like a plain click on the element.
                dragging = selected;
                return true;
            }
        }
        if (target.startsWith("hud-")) {
            // Pressing an element selects it, starts a move, and hides the popover until release
            // decides between a click and a drag. The offsets keep the grabbed point under the
            // pointer.
            selected = target.substring(4);
            dragging = selected;
            handle = -1;
            popover = false;
            Slot selectedSlot = slot(slots(), selected);
            if (selectedSlot != null) {
                float[] position = vis.getOrDefault(selectedSlot.id, new float[]{selectedSlot.x, selectedSlot.y, selectedSlot.scale});
                dragOffX = mouseX - Math.round(position[0]);
                dragOffY = mouseY - Math.round(position[1]);
            }
            return true;
        }
        // A press on empty space clears the selection and closes the popover and list; a press on
        // the background of the popover, list or toolbar keeps them open.
        if (!"pop".equals(target) && !"list".equals(target) && !"toolbar".equals(target)) {
            selected = null;
            popover = false;
            listOpen = false;
        }
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (closing) {
            return true;
        }
        int mouseX = (int) click.comp_4798();
        int mouseY = (int) click.comp_4799();
        // Movement is measured from the press point, so wandering away and back still counts as
        // moved.
        if (Math.hypot(mouseX - pressX, mouseY - pressY) > 3.0) {
            moved = true;
        }
        if (dragging != null && handle >= 0) {
            Slot selectedSlot = slot(slots(), dragging);
            if (selectedSlot != null) {
                float[] position = vis.getOrDefault(selectedSlot.id, new float[]{selectedSlot.x, selectedSlot.y, selectedSlot.scale});
                float distance = (float) Math.hypot(mouseX - (position[0] + selectedSlot.w / 2f),
                        mouseY - (position[1] + selectedSlot.h / 2f));
                // Scale follows the ratio of pointer distances from the centre; for example,
                // scaleStart 1.0, distStart 20 and a current distance of 30 give 1.5.
                float newScale = scaleStart * (distance / distStart);
                CrescentClient.CONFIG.setHudScale(dragging, newScale);
            }
            return true;
        }
        // Moves write the snapped position straight into the config on every drag event, and
        // slots() picks it up on the next call.
        if (dragging != null && click.method_74245() == 0) {
            int x = mouseX - dragOffX;
            int y = mouseY - dragOffY;
            int[] snapped = snap(dragging, x, y);
            CrescentClient.CONFIG.setHudPosition(dragging, snapped[0], snapped[1]);
            return true;
        }
        // Dragging over the slider zone keeps updating the scale.
        if ("scale".equals(hoverId) && selected != null && click.method_74245() == 0) {
            setScaleFromMouse(selected, mouseX);
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0) {
            // A press on an element or handle that never moved past 3 pixels counts as a click and
            // opens the popover.
            if (dragging != null && !moved) {
                popover = true;
            }
            dragging = null;
            handle = -1;
            // Clears the snap guides so they disappear once the drag ends.
            snapVX = Float.NaN;
            snapHY = Float.NaN;
            // Saves on every button 0 release, including ones that ended no drag.
            CrescentClient.save();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (listOpen) {
            int[] box = listBox();
            if (CrescentUi.inside(mouseX, mouseY, box[0], box[1], box[2], box[3])) {
                // The maximum scroll is the row height total minus the inner list height; for
                // example, 29 rows in a 220 pixel box give 522 - 208 = 314. Each wheel unit moves
                // 12 pixels, and a positive amount scrolls toward the top.
                listScroll = Math.max(0, Math.min(Math.max(0, listRows() * 18 - (box[3] - box[1] - 12)),
                        listScroll - (int) Math.round(verticalAmount * 12.0)));
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void setScaleFromMouse(String id, int mouseX) {
        Slot selectedSlot = slot(slots(), id);
        if (selectedSlot == null) {
            return;
        }
        int[] box = popoverBox(selectedSlot);
        // The track runs 10 pixels in from each side of the popover and maps to scales 0.5 to 2.5;
        // for example, 65 pixels into a 130 pixel track gives 0.5 + 0.5 * 2.0 = 1.5. A track of
        // zero or negative width is treated as fraction 0.
        int left = box[0] + 10;
        int right = box[2] - 10;
        float fraction = Math.max(0f, Math.min(1f, right <= left ? 0f : (float) (mouseX - left) / (right - left)));
        CrescentClient.CONFIG.setHudScale(id, 0.5 + fraction * 2.0);
    }

    /** Snaps the moved element to the screen center and to edges or centers of other elements. */
    private int[] snap(String moving, int x, int y) {
        List<Slot> slots = slots();
        Slot movingSlot = slot(slots, moving);
        // A 40 by 16 box is assumed if the moving element has no slot.
        int width = movingSlot == null ? 40 : movingSlot.w;
        int height = movingSlot == null ? 16 : movingSlot.h;
        // Centres are taken from the unsnapped position and are not updated as x and y change
        // below.
        float centerX = x + width / 2f;
        float centerY = y + height / 2f;
        float screenX = this.field_22789 / 2f;
        float screenY = this.field_22790 / 2f;
        // Guides are cleared on each call, so only snaps made by this drag event are shown.
        snapVX = Float.NaN;
        snapHY = Float.NaN;
        // Screen-centre snapping comes first; for example, on a 320 pixel wide screen a 50 wide
        // box at x 133 has centre 158, which is within 6 of 160, so x becomes 135 and the guide
        // sits at 160.
        if (Math.abs(centerX - screenX) <= SNAP) {
            x = Math.round(screenX - width / 2f);
            snapVX = screenX;
        }
        if (Math.abs(centerY - screenY) <= SNAP) {
            y = Math.round(screenY - height / 2f);
            snapHY = screenY;
        }
        // Each other element can override the previous snap on each axis, so the last match in
        // list order wins. Left edges are tried before right edges, then centres, and only the
        // first match per axis is used for each element.
        for (Slot other : slots) {
            if (other.id.equals(moving)) {
                continue;
            }
            float[] position = vis.getOrDefault(other.id, new float[]{other.x, other.y, other.scale});
            float otherX = position[0];
            float otherY = position[1];
            float otherCenterX = otherX + other.w / 2f;
            float otherCenterY = otherY + other.h / 2f;
            if (Math.abs(x - otherX) <= SNAP) {
                x = Math.round(otherX);
                snapVX = otherX;
            } else if (Math.abs(x + width - (otherX + other.w)) <= SNAP) {
                x = Math.round(otherX + other.w - width);
                snapVX = otherX + other.w;
            } else if (Math.abs(centerX - otherCenterX) <= SNAP) {
                x = Math.round(otherCenterX - width / 2f);
                snapVX = otherCenterX;
            }
            if (Math.abs(y - otherY) <= SNAP) {
                y = Math.round(otherY);
                snapHY = otherY;
            } else if (Math.abs(y + height - (otherY + other.h)) <= SNAP) {
                y = Math.round(otherY + other.h - height);
                snapHY = otherY + other.h;
            } else if (Math.abs(centerY - otherCenterY) <= SNAP) {
                y = Math.round(otherCenterY - height / 2f);
                snapHY = otherCenterY;
            }
        }
        // The final clamp keeps 4 pixels from each side and the top, and 40 from the bottom, and
        // can move the box off the guide line it just snapped to.
        x = Math.max(4, Math.min(this.field_22789 - width - 4, x));
        y = Math.max(4, Math.min(this.field_22790 - height - 40, y));
        return new int[]{x, y};
    }

    @Override
    public void method_25419() {
        // Repeated calls do nothing after the first.
        if (closing) {
            return;
        }
        closing = true;
        listOpen = false;
        popover = false;
        // The switch happens straight away rather than waiting for the open animation to run
        // backward.
        finishClose();
    }

    private void finishClose() {
        CrescentClient.save();
        if (field_22787 != null) {
            // Goes back to the screen this editor was opened from, or to a new CrescentScreen when
            // there was none.
            field_22787.method_1507(previous != null ? previous : new CrescentScreen());
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Per-frame layout record for one element: x and y are the stored or default position, w and h
     * the measured size after scaling, and scale the configured factor.
     */
    private static final class Slot {
        final String id;
        final String label;
        final int x;
        final int y;
        final int w;
        final int h;
        final float scale;

        Slot(String id, String label, int x, int y, int w, int h, float scale) {
            this.id = id;
            this.label = label;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.scale = scale;
        }
    }
}
