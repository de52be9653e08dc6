/*
 * Draws a full menu of client modules and actions on a fixed 960×540 canvas that is scaled and
 * centred in the window. Each frame, method_25394 advances the open, settings and toggle
 * animations, recomputes the layout, maps the mouse back onto the canvas and hit-tests it to a
 * string id such as "nav-2" or "mod-5", then draws. The click, scroll, key and character handlers
 * use the same canvas mapping and hit test, and activate() dispatches on the id. The state nav,
 * chip, search and sortAz decide the list from modulesIn(), and the indices in "mod-" ids point
 * into that list. Setting selected opens a settings column that narrows the grid from three
 * columns to two. Changes to modules and settings go through CrescentClient.CONFIG and are saved
 * with CrescentClient.save().
 */
package net.zalrotix.crescent.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * All geometry below is in canvas units and is turned into screen pixels only through originX,
 * originY and visScale.
 */
public final class CrescentScreen extends class_437 {
    private static final class_2960 LOGO = class_2960.method_60655("crescentclient", "textures/gui/logo.png");
    /**
     * Logical canvas size; layout() fits it into the window while keeping the 16:9 ratio.
     */
    private static final float CANVAS_W = 960f;
    private static final float CANVAS_H = 540f;
    /**
     * The index into NAV is the value of nav, and the contentTop(), entryCount(), drawContent()
     * and runAction() branches depend on this order.
     */
    private static final String[] NAV = { "Modules", "Social", "Wardrobe", "Profiles", "Settings" };
    /**
     * The index into CHIPS is the value of chip, and modulesIn() maps each index to a filter, so
     * reordering these strings changes which filter each chip applies.
     */
    private static final String[] CHIPS = { "All", "PvP", "HUD", "Visuals", "Player", "Misc" };
    /**
     * PROFILE_ACTIONS and PROFILE_HINTS are read in pairs by index, and runAction() branches on
     * the same indices when nav is 3.
     */
    private static final String[] PROFILE_ACTIONS = { "Open profiles", "Reload settings", "Reset layout" };
    private static final String[] PROFILE_HINTS = { "Browse saved profiles.", "Reload the saved configuration.", "Reset this menu layout." };

    private static final int PANEL_X = 48;
    private static final int PANEL_Y = 28;
    /**
     * The panel has equal margins on each side: 960 - 48 = 912 and 540 - 28 = 512.
     */
    private static final int PANEL_X2 = (int) (CANVAS_W - PANEL_X);
    private static final int PANEL_Y2 = (int) (CANVAS_H - PANEL_Y);

    /**
     * When this is set, closing returns to it instead of calling the superclass close.
     */
    private final class_437 previous;
    /**
     * The start time for the elapsed seconds passed to the backdrop; frameAt holds the previous
     * frame's time for the delta.
     */
    private final long opened = System.nanoTime();
    private long frameAt = opened;
    /**
     * Eased hover amount from 0 to 1 per hit id. Keys are added when first hovered and then decay
     * toward 0, so drawing reads them with hov(), which defaults to 0.
     */
    private final Map<String, Double> hoverAmt = new HashMap<>();
    /**
     * Eased toggle position per module id, copied from toggleAnims each frame so drawModuleCard()
     * can draw the switch mid-animation.
     */
    private final Map<String, Double> toggleAmt = new HashMap<>();
    /**
     * Every writer keeps scroll between 0 and maxScroll(), and applyVisualLayout() lowers it
     * to a maximum that fell. Filter, tab and sort changes reset it to 0.
     */
    private int scroll;
    /**
     * The last clamped frame delta in seconds; it starts near 1/60 before the first frame.
     */
    private double dt = 0.016;
    /**
     * scale is the plain fit-to-window factor, and visScale is that factor changed by the open
     * animation. Drawing and mouse mapping use visScale.
     */
    private float scale = 1f;
    private int originX;
    private int originY;
    private int nav = 0;
    private int chip = 0;
    private boolean sortAz = false;
    private String search = "";
    /**
     * Only a click on the search box sets this; any other click clears it in the click handler.
     */
    private boolean searchFocus = false;
    private CrescentModule selected;
    /**
     * The result of hit() for the current frame, or empty; the settings panel compares against it
     * to highlight buttons.
     */
    private String hoverId = "";
    /**
     * A message set by toggles and actions. While it is non-empty it replaces the hover
     * description in drawStatus(), and changing nav clears it.
     */
    private String status = "";

    private final CrescentAnim openAnim = CrescentAnim.screen();
    private final CrescentAnim settingsAnim = new CrescentAnim(1.5f);
    private final Map<String, CrescentAnim> toggleAnims = new HashMap<>();
    /**
     * Set once by requestClose(). After that the input handlers swallow every event and hover
     * stays empty, so a second close or save cannot start.
     */
    private boolean closing;
    /**
     * The time that card entrance staggering counts from. resetStagger() moves it so the cards
     * animate in again after a filter, tab or sort change.
     */
    private long staggerAt = opened;
    /**
     * The animated fill of the settings bar, from 0 to 1, damped toward settingTarget() in
     * tickHovers().
     */
    private float settingFill;
    private float visScale = 1f;
    /**
     * The last non-null selected module. It keeps the settings panel drawing its content while it
     * slides out after selected becomes null.
     */
    private CrescentModule settingsMod;

    public CrescentScreen() { this(null); }

    public CrescentScreen(class_437 previous) {
        super(class_2561.method_43470("Crescent Client"));
        this.previous = previous;
        // Starts the open animation at construction. method_25426 calls resetOpen() again, so
        // re-initialising the screen replays the entrance.
        openAnim.open();
    }

    @Override
    protected void method_25426() {
        method_37067();
        resetOpen();
    }

    /**
     * Clears closing so a screen shown again after a close accepts input again.
     */
    private void resetOpen() { closing = false; openAnim.setInstant(false); openAnim.open(); resetStagger(); }

    private void layout() {
        // The canvas is fitted by the smaller ratio. For example, a 1280×1080 window gives
        // min(1.333, 2) = 1.333, so the canvas is 1280×720, with originX 0 and originY round(360 /
        // 2) = 180.
        scale = Math.min(field_22789 / CANVAS_W, field_22790 / CANVAS_H);
        originX = Math.round((field_22789 - CANVAS_W * scale) / 2f);
        originY = Math.round((field_22790 - CANVAS_H * scale) / 2f);
    }

    /** Entrance pop scale once per frame in render(); mouse uses the same visScale. */
    private void applyVisualLayout() {
        layout();
        // Closing the settings panel goes from two columns to three, which lowers the maximum.
        scroll = Math.min(scroll, maxScroll());
        // The eased open progress drives both the pop scale and a vertical slide, so the origin is
        // centred again on visScale rather than on scale.
        float p = openAnim.eased();
        visScale = CrescentAnim.screenScale(scale, p);
        originX = Math.round((field_22789 - CANVAS_W * visScale) / 2f);
        originY = Math.round((field_22790 - CANVAS_H * visScale) / 2f + CrescentAnim.screenSlide(p));
    }

    /**
     * These reverse the translate and scale applied in method_25394. With originY 180 and visScale
     * 1.333, a mouse y of 300 maps to canvas y 90.
     */
    private float toX(double sx) { return (float) ((sx - originX) / visScale); }
    private float toY(double sy) { return (float) ((sy - originY) / visScale); }

    private void resetStagger() { staggerAt = System.nanoTime(); }

    /**
     * method_25419 also routes here, so the closing guard makes the save and the screen switch run
     * once.
     */
    private void requestClose() {
        if (closing) return;
        closing = true;
        searchFocus = false;
        finishClose();
    }

    private void finishClose() {
        // Saves before the screen is replaced, so the toggles and settings changed here are
        // written even when returning to previous.
        CrescentClient.save();
        if (previous != null) field_22787.method_1507(previous);
        else super.method_25419();
    }

    /**
     * These three ids form the "Misc" chip whatever their category, and they are left out of the
     * "Player" chip.
     */
    private boolean misc(CrescentModule module) {
        String id = module.id();
        return id.equals("sprint") || id.equals("zoom") || id.equals("optimizers");
    }

    /**
     * Builds the visible module list: available modules only, then the chip filter, then a
     * case-insensitive search on name or description. The result keeps MODULES.all() order unless
     * A-Z sorting is on. hit(), drawContent() and activate() each rebuild it, so a "mod-i" id
     * stays valid only while the filter state is unchanged.
     */
    private List<CrescentModule> modulesIn() {
        List<CrescentModule> result = new ArrayList<>();
        // The query is trimmed and lower-cased. A blank or whitespace-only search matches every
        // module that passes the chip filter.
        String query = search.trim().toLowerCase();
        for (CrescentModule module : CrescentClient.MODULES.all()) {
            if (!CrescentClient.MODULES.available(module.id())) continue;
            boolean inChip = switch (chip) {
                case 0 -> true;
                case 1 -> module.category() == Category.PVP;
                case 2 -> module.category() == Category.HUD;
                case 3 -> module.category() == Category.VISUALS;
                case 4 -> module.category() == Category.PLAYER && !misc(module);
                case 5 -> misc(module);
                default -> false;
            };
            if (!inChip) continue;
            if (query.isEmpty() || module.name().toLowerCase().contains(query) || module.description().toLowerCase().contains(query)) result.add(module);
        }
        if (sortAz) result.sort(Comparator.comparing(m -> m.name().toLowerCase()));
        return result;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        long nowNs = System.nanoTime();
        // CrescentAnim.clampDelta limits the gap between frames, so a stall does not jump the
        // animations forward in one step.
        float frameDt = CrescentAnim.clampDelta(nowNs, frameAt);
        dt = frameDt;
        frameAt = nowNs;
        openAnim.update(frameDt);
        // The settings panel animates open only while a module is selected on the Modules tab.
        // Switching tabs or clearing the selection makes it slide out.
        settingsAnim.set(selected != null && nav == 0);
        settingsAnim.update(frameDt);
        // settingsMod is updated only when selected is set, so it keeps the old module during the
        // slide-out.
        if (selected != null) settingsMod = selected;
        applyVisualLayout();
        float p = openAnim.eased();
        float uiScale = visScale;
        double elapsed = (nowNs - opened) / 1_000_000_000.0;

        if (field_22787.field_1687 != null) {
            // A RuntimeException from method_57734 is dropped, so the frame still draws the
            // overlay and the menu.
            try { method_57734(context); } catch (RuntimeException ignored) {}
            // The darkening overlay fades in with the open progress. At p = 1 its alpha is 200;
            // the alpha sits in the top byte and the colour bits are zero, so the overlay is
            // black.
            int a = (int) (200 * p);
            context.method_25294(0, 0, field_22789, field_22790, (a << 24));
        } else {
            CrescentVisuals.backdrop(context, field_22789, field_22790, false, elapsed);
            int a = (int) (140 * p);
            context.method_25294(0, 0, field_22789, field_22790, (a << 24));
        }

        float x = toX(mouseX);
        float y = toY(mouseY);
        // Hover is computed in canvas units from the same mapping that the draw below uses, and it
        // stays empty while closing.
        hoverId = closing ? "" : hit(x, y);
        tickHovers(frameDt);

        context.method_51448().pushMatrix();
        context.method_51448().translate(originX, originY);
        context.method_51448().scale(uiScale, uiScale);
        draw(context, field_22793, x, y);
        context.method_51448().popMatrix();
        // The logo is drawn after popMatrix in screen pixels, so CrescentUi.snapLogo can pick a
        // pixel size for it rather than stretching it with the canvas transform.
        drawPanelLogo(context, uiScale);

        CrescentToasts.render(context, field_22793, field_22789, field_22790, frameDt);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawPanelLogo(class_332 context, float uiScale) {
        final int logoMax = 32;
        float headerHCanvas = 28.0f;
        int logo = CrescentUi.snapLogo(uiScale, 18);
        // The logo is capped at 32 pixels at large scales.
        if (logo > logoMax) logo = logoMax;
        int px = PANEL_X + 16;
        int lx = Math.round(originX + px * uiScale);
        int ly = Math.round(originY + (PANEL_Y + 14) * uiScale);
        int header = Math.round(headerHCanvas * uiScale);
        // The logo is centred vertically in the 28-unit header. At uiScale 1 a logo of 18 is
        // pushed down (28 - 18) / 2 = 5; a logo taller than the header is not moved up.
        ly += Math.max(0, (header - logo) / 2);
        CrescentUi.logo(context, LOGO, lx, ly, logo);
    }

    private void tickHovers(float delta) {
        hoverAmt.put(hoverId.isEmpty() ? "_" : hoverId, hoverAmt.getOrDefault(hoverId, 0.0));
        // The loop runs over a copy of the keys because it writes back into the map. Each amount
        // is damped toward 1 for the hovered id and toward 0 for all others.
        for (String key : new ArrayList<>(hoverAmt.keySet())) {
            float target = key.equals(hoverId) ? 1f : 0f;
            float next = CrescentAnim.damp(hoverAmt.getOrDefault(key, 0.0).floatValue(), target, delta, 1.2f);
            hoverAmt.put(key, (double) next);
        }
        // Toggle animations advance only on the Modules tab and only for modules in the current
        // filter; the others keep their last value until shown again.
        if (nav == 0) {
            for (CrescentModule module : modulesIn()) {
                // A new animation starts at the module's current state without animating, so cards
                // seen for the first time do not sweep their switch.
                CrescentAnim anim = toggleAnims.computeIfAbsent(module.id(), id -> {
                    CrescentAnim a = new CrescentAnim(1.8f);
                    a.setInstant(module.enabled());
                    return a;
                });
                anim.set(module.enabled());
                anim.update(delta);
                toggleAmt.put(module.id(), (double) anim.eased());
            }
        }
        float targetFill = settingTarget();
        settingFill = CrescentAnim.damp(settingFill, targetFill, delta, 1.4f);
    }

    /**
     * The bar target is the position of the current value in the module's list. Zoom with fov 30
     * is index 2 of 5, so the target is 2 / 4 = 0.5. Modules without a list fall back to 1 when
     * enabled and 0 when disabled.
     */
    private float settingTarget() {
        if (selected == null) return 0f;
        int[] span = settingSpan(selected);
        if (span != null && span[1] > 1) return (float) span[0] / (span[1] - 1);
        return selected.enabled() ? 1f : 0f;
    }

    /**
     * Returns {index of the current value, number of choices} for modules with a fixed list, or
     * null otherwise. These lists must match the ones in advanceSetting(), or the bar will point
     * at the wrong position.
     */
    private int[] settingSpan(CrescentModule module) {
        String id = module.id();
        return switch (id) {
            case "zoom" -> indexOf(CrescentClient.CONFIG.intSetting(id, "fov", 30), new int[]{15, 20, 30, 40, 50});
            case "fullbright" -> indexOf(CrescentClient.CONFIG.intSetting(id, "strength", 100), new int[]{50, 65, 80, 100});
            case "sound_controller" -> indexOf(CrescentClient.CONFIG.intSetting(id, "volume", 50), new int[]{0, 25, 50, 75, 100});
            case "ambience" -> indexOf(CrescentClient.CONFIG.intSetting(id, "opacity", 10), new int[]{0, 6, 10, 16, 24});
            case "time_changer" -> indexOfString(CrescentClient.CONFIG.stringSetting(id, "mode", "day"), new String[]{"day", "sunset", "night"});
            case "weather_changer" -> indexOfString(CrescentClient.CONFIG.stringSetting(id, "mode", "clear"), new String[]{"clear", "rain", "thunder"});
            case "crosshair", "crosshair_addons" -> indexOfString(CrescentClient.CONFIG.stringSetting(id, "color", "crescent"), new String[]{"crescent", "white", "red", "green", "blue"});
            default -> null;
        };
    }

    /**
     * A value that is not in the list reports index 0, so a custom fov of 35 shows the bar empty.
     */
    private int[] indexOf(int current, int[] values) {
        int i = 0;
        for (int j = 0; j < values.length; j++) if (values[j] == current) { i = j; break; }
        return new int[]{i, values.length};
    }

    private int[] indexOfString(String current, String[] values) {
        int i = 0;
        for (int j = 0; j < values.length; j++) if (values[j].equalsIgnoreCase(current)) { i = j; break; }
        return new int[]{i, values.length};
    }

    /**
     * The drawing order is also the layering: panel, tabs, chips, grid and status, then the
     * settings panel on top while its animation is above 0.01.
     */
    private void draw(class_332 context, class_327 font, float mouseX, float mouseY) {
        CrescentUi.panel(context, PANEL_X, PANEL_Y, PANEL_X2, PANEL_Y2, 16, CrescentUi.GLASS, true);
        drawTop(context, font);
        if (nav == 0) drawChips(context, font);
        drawContent(context, font);
        drawStatus(context, font);
        if (nav == 0 && settingsAnim.value() > 0.01f) {
            CrescentModule showMod = selected != null ? selected : settingsMod;
            if (showMod != null) drawSettings(context, font, showMod);
        }
    }

    /**
     * Vertical bands built on one another: tabs 40..68, chips 78..100, and content from 112 on the
     * Modules tab or 84 on the other tabs, down to 476.
     */
    private int topY() { return PANEL_Y + 12; }
    private int topY2() { return topY() + 28; }
    private int chipY() { return topY2() + 10; }
    private int chipY2() { return chipY() + 22; }
    private int contentTop() { return nav == 0 ? chipY2() + 12 : topY2() + 16; }
    private int contentBottom() { return PANEL_Y + 448; }

    private void drawTop(class_332 context, class_327 font) {
        int y1 = topY(); int y2 = topY2();
        int x = PANEL_X + 44;
        // Tabs are laid out left to right, each the text width plus 20 and separated by 4;
        // navBox() repeats this arithmetic for hit testing.
        for (int i = 0; i < NAV.length; i++) {
            int width = CrescentUi.width(font, NAV[i]) + 20;
            boolean active = nav == i;
            // The active tab counts as fully hovered, so its fill stays at the strong colour.
            double hover = Math.max(hov("nav-" + i), active ? 1 : 0);
            if (active) {
                CrescentUi.fillRound(context, x, y1, x + width, y2, 10, CrescentUi.lerpColor(0xAA3A3158, 0xCC4A3C70, hover));
            } else if (hover > 0.04) {
                CrescentUi.fillRound(context, x, y1, x + width, y2, 10, CrescentUi.lerpColor(0x00000000, 0x22FFFFFF, hover));
            }
            CrescentUi.vcentered(context, font, NAV[i], x + 10, y1, y2 - y1, active ? CrescentUi.TEXT : CrescentUi.lerpColor(CrescentUi.MUTED, CrescentUi.TEXT, hover));
            x += width + 4;
        }
        // The close button is a 22-unit square inset 16 from the panel's right edge, and "Edit
        // HUD" sits 8 to its left. editHudBox() and closeBox() must match these numbers.
        int cx2 = PANEL_X2 - 16;
        int cx1 = cx2 - 22;
        double hover = hov("close");
        CrescentUi.fillRound(context, cx1, y1 + 3, cx2, y2 - 3, 8, CrescentUi.lerpColor(0x22FFFFFF, 0x44FFFFFF, hover));
        int iconSize = 12;
        CrescentUi.icon(context, "close", (cx1 + cx2 - iconSize) / 2, y1 + 3 + ((y2 - 3) - (y1 + 3) - iconSize) / 2, iconSize, CrescentUi.lerpColor(CrescentUi.MUTED, CrescentUi.TEXT, hover));
        String label = "Edit HUD";
        int width = CrescentUi.width(font, label) + 20;
        int xr = cx1 - 8;
        int xl = xr - width;
        hover = hov("edithud");
        CrescentUi.fillRound(context, xl, y1, xr, y2, 10, CrescentUi.lerpColor(0x22FFFFFF, 0x33FFFFFF, hover));
        CrescentUi.vcenteredCx(context, font, label, (xl + xr) / 2, y1, y2 - y1, CrescentUi.lerpColor(CrescentUi.MUTED, CrescentUi.TEXT, hover));
    }

    /**
     * Returns a zero box for an index outside NAV, which no positive point falls inside.
     */
    private int[] navBox(int index) {
        int x = PANEL_X + 44;
        for (int i = 0; i < NAV.length; i++) {
            int width = CrescentUi.width(this.field_22793, NAV[i]) + 20;
            if (i == index) return new int[]{ x, topY(), x + width, topY2() };
            x += width + 4;
        }
        return new int[]{ 0, 0, 0, 0 };
    }

    private int[] editHudBox() {
        int cx2 = PANEL_X2 - 16;
        int cx1 = cx2 - 22;
        int width = CrescentUi.width(this.field_22793, "Edit HUD") + 20;
        int xr = cx1 - 8;
        return new int[]{ xr - width, topY(), xr, topY2() };
    }

    private int[] closeBox() {
        int cx2 = PANEL_X2 - 16;
        return new int[]{ cx2 - 22, topY() + 3, cx2, topY2() - 3 };
    }

    private void drawChips(class_332 context, class_327 font) {
        int y1 = chipY(); int y2 = chipY2();
        int x = PANEL_X + 16;
        // Chips are the text width plus 16 and separated by 6, starting at the content's left
        // edge. chipBox() repeats this for hit testing.
        for (int i = 0; i < CHIPS.length; i++) {
            int width = CrescentUi.width(font, CHIPS[i]) + 16;
            boolean active = chip == i;
            double hover = Math.max(hov("chip-" + i), active ? 1 : 0);
            if (active) CrescentUi.fillRound(context, x, y1, x + width, y2, 8, CrescentUi.ACCENT_DEEP);
            else CrescentUi.panel(context, x, y1, x + width, y2, 8, CrescentUi.lerpColor(0x33141A24, 0x55FFFFFF, hover * 0.25), false);
            CrescentUi.vcenteredCx(context, font, CHIPS[i], x + width / 2, y1, y2 - y1, active ? CrescentUi.TEXT : CrescentUi.MUTED);
            x += width + 6;
        }
        int width = CrescentUi.width(font, "A-Z") + 16;
        int xr = PANEL_X2 - 16;
        int xl = xr - width;
        double hover = Math.max(hov("sort"), sortAz ? 1 : 0);
        if (sortAz) CrescentUi.fillRound(context, xl, y1, xr, y2, 8, CrescentUi.ACCENT_DEEP);
        else CrescentUi.panel(context, xl, y1, xr, y2, 8, CrescentUi.lerpColor(0x33141A24, 0x55FFFFFF, hover * 0.25), false);
        CrescentUi.vcenteredCx(context, font, "A-Z", (xl + xr) / 2, y1, y2 - y1, sortAz ? CrescentUi.TEXT : CrescentUi.MUTED);
        int sxr = xl - 8;
        // The search field is a fixed 168 wide and ends 8 to the left of the sort button, as in
        // searchBox().
        int sxl = sxr - 168;
        CrescentUi.panel(context, sxl, y1, sxr, y2, 8, searchFocus ? CrescentUi.FILL_HOVER : 0x66141A24, false);
        CrescentUi.icon(context, "search", sxl + 6, y1 + 4, 14, CrescentUi.DIM);
        // Shows the "Search" placeholder only when the field is empty and not focused. While
        // focused, a caret is appended on alternate 400 ms periods.
        String value = search.isEmpty() && !searchFocus ? "Search" : search + (searchFocus && (System.currentTimeMillis() / 400) % 2 == 0 ? "|" : "");
        CrescentUi.vcentered(context, font, CrescentUi.ellipsize(font, value, 140, 1), sxl + 22, y1, y2 - y1, search.isEmpty() && !searchFocus ? CrescentUi.DIM : CrescentUi.TEXT);
    }

    private int[] chipBox(int index) {
        int x = PANEL_X + 16;
        for (int i = 0; i < CHIPS.length; i++) {
            int width = CrescentUi.width(this.field_22793, CHIPS[i]) + 16;
            if (i == index) return new int[]{ x, chipY(), x + width, chipY2() };
            x += width + 6;
        }
        return new int[]{ 0, 0, 0, 0 };
    }

    private int[] sortBox() {
        int width = CrescentUi.width(this.field_22793, "A-Z") + 16;
        int xr = PANEL_X2 - 16;
        return new int[]{ xr - width, chipY(), xr, chipY2() };
    }

    private int[] searchBox() {
        int sortRight = sortBox()[0] - 8;
        return new int[]{ sortRight - 168, chipY(), sortRight, chipY2() };
    }

    private int contentX() { return PANEL_X + 16; }
    /**
     * The settings panel starts at x 656, so the grid's right edge pulls in to 640 while a module
     * is selected on the Modules tab.
     */
    private int contentX2() { return selected != null && nav == 0 ? PANEL_X + 592 : PANEL_X + 848; }

    /**
     * Cells share the width with 10-unit gaps and the integer division drops remainders. In three
     * columns the width is (896 - 64 - 20) / 3 = 270, and index 4 lands at column 1, row 1: x 344,
     * top 112 + 58 - scroll.
     */
    private int[] cardBox(int i, int columns) {
        int x0 = contentX();
        int w2 = contentX2();
        int gap = 10;
        int width = (w2 - x0 - gap * (columns - 1)) / columns;
        int height = 48;
        int col = i % columns;
        int row = i / columns;
        int sx1 = x0 + col * (width + gap);
        int top = contentTop() + row * (height + gap) - scroll;
        return new int[]{ sx1, top, sx1 + width, top + height };
    }

    private int columns() { return selected != null && nav == 0 ? 2 : 3; }

    /**
     * The Social, Wardrobe and Settings tabs each have one card; the scroll range and hit testing
     * use this count.
     */
    private int entryCount() {
        if (nav == 0) return modulesIn().size();
        if (nav == 3) return PROFILE_ACTIONS.length;
        return 1;
    }

    private void drawContent(class_332 context, class_327 font) {
        int top = contentTop();
        int bottom = contentBottom();
        // Clips drawing to the content area, so cards scrolled partly out are cut at its edges.
        // The clip must be popped before the status line and the settings panel draw.
        context.method_44379(contentX() - 2, top - 2, contentX2() + 2, bottom);
        if (nav == 0) {
            List<CrescentModule> modules = modulesIn();
            int columns = columns();
            if (modules.isEmpty()) {
                CrescentUi.centered(context, font, search.isEmpty() ? "Nothing in this category." : "No matches.", (contentX() + contentX2()) / 2, (top + bottom) / 2, CrescentUi.DIM);
            } else {
                for (int i = 0; i < modules.size(); i++) drawModuleCard(context, font, modules.get(i), i, cardBox(i, columns), top, bottom);
            }
        } else if (nav == 1) {
            drawActionCard(context, font, "act-0", "Friends", "Open your friends list.", cardBox(0, 3), top, bottom);
        } else if (nav == 2) {
            drawActionCard(context, font, "act-0", "Wardrobe", "Open the wardrobe.", cardBox(0, 3), top, bottom);
        } else if (nav == 3) {
            for (int i = 0; i < PROFILE_ACTIONS.length; i++) drawActionCard(context, font, "act-" + i, PROFILE_ACTIONS[i], PROFILE_HINTS[i], cardBox(i, 3), top, bottom);
        } else if (nav == 4) {
            drawActionCard(context, font, "act-0", "Game settings", "Open Minecraft options.", cardBox(0, 3), top, bottom);
        }
        context.method_44380();
    }

    private void drawModuleCard(class_332 context, class_327 font, CrescentModule module, int index, int[] box, int top, int bottom) {
        // Skips cards entirely above or below the visible band.
        if (box[3] < top || box[1] > bottom) return;
        // The entrance fraction comes from CrescentAnim.stagger, given the seconds since staggerAt
        // and the card index, so later cards appear later.
        float a = CrescentAnim.stagger((System.nanoTime() - staggerAt) / 1_000_000_000f, index, 0.03f, 0.2f);
        if (a <= 0.01f) return;
        // A card still animating is drawn higher. At a = 0.5 it sits round(0.5 × -14) = 7 units
        // above its box, while its hit box stays in place.
        int slide = Math.round((1f - a) * -14f);
        int x1 = box[0];
        int y1 = box[1] + slide;
        int x2 = box[2];
        int y2 = box[3] + slide;
        boolean enabled = module.enabled();
        double hover = hov("mod-" + index);
        CrescentUi.panel(context, x1, y1, x2, y2, 10, CrescentUi.withAlpha(CrescentUi.lerpColor(0xB31C2430, CrescentUi.FILL_HOVER, CrescentUi.ease(hover)), Math.round(0xB3 * a)), false);
        int iconX1 = x1 + 10;
        int iconY1 = y1 + ((y2 - y1) - 22) / 2;
        CrescentUi.fillRound(context, iconX1, iconY1, iconX1 + 22, iconY1 + 22, 6, enabled ? 0x665A4A9A : 0x22FFFFFF);
        CrescentUi.icon(context, CrescentUi.iconFor(module), iconX1 + 4, iconY1 + 4, 14, enabled ? CrescentUi.ACCENT : CrescentUi.MUTED);
        int textX = iconX1 + 28;
        int toggleX = x2 - 12 - 30;
        CrescentUi.vcentered(context, font, CrescentUi.ellipsize(font, module.name(), toggleX - textX - 8, 1), textX, y1, y2 - y1, CrescentUi.TEXT);
        // If the toggle animation has not run yet, the switch falls back to the module's current
        // state.
        CrescentUi.toggle(context, toggleX, y1 + ((y2 - y1) - 16) / 2, toggleAmt.getOrDefault(module.id(), enabled ? 1.0 : 0.0));
    }

    private void drawActionCard(class_332 context, class_327 font, String id, String title, String hint, int[] box, int top, int bottom) {
        if (box[3] < top || box[1] > bottom) return;
        int idx = 0;
        // The stagger index is read from the number after the dash in the id, such as 2 from
        // "act-2", and defaults to 0.
        try { idx = Integer.parseInt(id.substring(id.indexOf('-') + 1)); } catch (NumberFormatException ignored) {}
        float a = CrescentAnim.stagger((System.nanoTime() - staggerAt) / 1_000_000_000f, idx, 0.035f, 0.2f);
        if (a <= 0.01f) return;
        int slide = Math.round((1f - a) * -14f);
        int x1 = box[0];
        int y1 = box[1] + slide;
        int x2 = box[2];
        int y2 = box[3] + slide;
        double hover = hov(id);
        CrescentUi.panel(context, x1, y1, x2, y2, 10, CrescentUi.withAlpha(CrescentUi.lerpColor(0xB31C2430, CrescentUi.FILL_HOVER, CrescentUi.ease(hover)), Math.round(0xB3 * a)), false);
        CrescentUi.vcentered(context, font, title, x1 + 14, y1, 24, CrescentUi.TEXT);
        CrescentUi.text(context, font, CrescentUi.ellipsize(font, hint, x2 - x1 - 24, 1), x1 + 14, y1 + 28, CrescentUi.MUTED);
    }

    private void drawStatus(class_332 context, class_327 font) {
        String text = status;
        if (text.isEmpty()) {
            // A hovered module's description is shown when no status message is set; otherwise the
            // Modules tab shows the usage hint.
            int hovered = moduleIndexFromHover();
            if (hovered >= 0 && nav == 0) {
                List<CrescentModule> modules = modulesIn();
                if (hovered < modules.size()) text = modules.get(hovered).description();
            } else if (nav == 0) text = "Left click to toggle. Right click for settings.";
        }
        // The status line sits at y 490, below the content clip at 476, and is cut to the grid
        // width.
        if (!text.isEmpty()) CrescentUi.text(context, font, CrescentUi.ellipsize(font, text, contentX2() - contentX(), 1), contentX(), PANEL_Y + 462, CrescentUi.DIM);
    }

    private void drawSettings(class_332 context, class_327 font, CrescentModule module) {
        int x1 = PANEL_X + 608, x2 = PANEL_X + 848;
        int y1 = contentTop(), y2 = contentBottom();
        float p = settingsAnim.eased();
        // The panel slides in from the right. At p = 0 it is shifted 240 + 20 = 260 units, fully
        // past its own width; at p = 1 it is in place.
        int slide = Math.round((1f - p) * (x2 - x1 + 20));
        int alpha = Math.round(0xE4 * p);
        context.method_51448().pushMatrix();
        context.method_51448().translate(slide, 0);
        CrescentUi.panel(context, x1, y1, x2, y2, 12, CrescentUi.withAlpha(0xE41C2430, alpha), false);
        CrescentUi.text(context, font, module.name(), x1 + 16, y1 + 16, CrescentUi.TEXT);
        CrescentUi.panel(context, x2 - 28, y1 + 12, x2 - 10, y1 + 32, 5, "set-close".equals(hoverId) ? CrescentUi.FILL_HOVER : 0x33141A24, false);
        CrescentUi.icon(context, "close", x2 - 25, y1 + 16, 12, CrescentUi.MUTED);
        List<String> lines = wrap(font, module.description(), x2 - x1 - 32);
        int ly = y1 + 42;
        for (String line : lines) { CrescentUi.text(context, font, line, x1 + 16, ly, CrescentUi.MUTED); ly += 11; }
        String extra = settingLabel(module);
        if (extra != null) {
            CrescentUi.panel(context, x1 + 14, y1 + 120, x2 - 14, y1 + 156, 8, "set-cycle".equals(hoverId) ? CrescentUi.FILL_HOVER : 0xF2243040, false);
            CrescentUi.vcentered(context, font, extra, x1 + 24, y1 + 120, 32, CrescentUi.TEXT);
            int[] span = settingSpan(module);
            if (span != null && span[1] > 1) {
                int tx1 = x1 + 24;
                int tx2 = x2 - 24;
                int ty = y1 + 148;
                // The fill is clamped to 0..1, so the bar end stays within tx1..tx2.
                float fill = Math.max(0f, Math.min(1f, settingFill));
                CrescentUi.fillRound(context, tx1, ty, tx2, ty + 3, 2, 0x44FFFFFF);
                int fx2 = tx1 + Math.round((tx2 - tx1) * fill);
                if (fx2 > tx1) CrescentUi.fillRound(context, tx1, ty, fx2, ty + 3, 2, CrescentUi.ACCENT);
            }
        }
        // Kill and hit effects get a preview button, and the crosshair modules get a chroma switch
        // in the same slot. hit() tests the same ids.
        if (module.id().equals("kill_effects") || module.id().equals("hit_effects")) {
            CrescentUi.panel(context, x1 + 14, y1 + 168, x2 - 14, y1 + 204, 8, "set-preview".equals(hoverId) ? CrescentUi.FILL_HOVER : 0xF2243040, false);
            CrescentUi.vcenteredCx(context, font, "Preview", (x1 + x2) / 2, y1 + 168, 36, CrescentUi.TEXT);
        } else if (module.id().equals("crosshair") || module.id().equals("crosshair_addons")) {
            boolean hoverChroma = "set-chroma".equals(hoverId);
            boolean on = CrescentClient.CONFIG.booleanSetting(module.id(), "chroma", false);
            CrescentUi.panel(context, x1 + 14, y1 + 168, x2 - 14, y1 + 204, 8, hoverChroma ? CrescentUi.FILL_HOVER : 0xF2243040, false);
            CrescentUi.vcenteredCx(context, font, on ? "Chroma on" : "Chroma off", (x1 + x2) / 2, y1 + 168, 36, CrescentUi.TEXT);
        }
        boolean hovered = "set-toggle".equals(hoverId);
        int ySave = y1 + 240;
        CrescentUi.panel(context, x1 + 14, ySave, x2 - 14, ySave + 36, 8, module.enabled() ? CrescentUi.ACCENT_DEEP : (hovered ? CrescentUi.FILL_HOVER : 0xF2243040), false);
        CrescentUi.vcenteredCx(context, font, module.enabled() ? "Enabled" : "Disabled", (x1 + x2) / 2, ySave, 36, CrescentUi.TEXT);
        context.method_51448().popMatrix();
    }

    /**
     * Splits on single spaces and adds words until the width is exceeded. A word wider than the
     * limit still gets a line of its own, and only the first five lines are kept.
     */
    private List<String> wrap(class_327 font, String text, int width) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        String line = "";
        for (String word : words) {
            String trial = line.isEmpty() ? word : line + " " + word;
            if (CrescentUi.width(font, trial) > width && !line.isEmpty()) { lines.add(line); line = word; } else line = trial;
        }
        if (!line.isEmpty()) lines.add(line);
        return lines.size() > 5 ? lines.subList(0, 5) : lines;
    }

    /**
     * The order of the tests sets priority: top bar, then the chip row on the Modules tab, then
     * the settings panel, then cards. The first match wins and an empty string means nothing was
     * hit.
     */
    private String hit(float x, float y) {
        int[] close = closeBox();
        if (CrescentUi.inside(x, y, close[0], close[1], close[2], close[3])) return "close";
        int[] hud = editHudBox();
        if (CrescentUi.inside(x, y, hud[0], hud[1], hud[2], hud[3])) return "edithud";
        for (int i = 0; i < NAV.length; i++) {
            int[] b = navBox(i);
            if (CrescentUi.inside(x, y, b[0], b[1], b[2], b[3])) return "nav-" + i;
        }
        if (nav == 0) {
            for (int i = 0; i < CHIPS.length; i++) {
                int[] b = chipBox(i);
                if (CrescentUi.inside(x, y, b[0], b[1], b[2], b[3])) return "chip-" + i;
            }
            int[] s = searchBox();
            if (CrescentUi.inside(x, y, s[0], s[1], s[2], s[3])) return "search";
            int[] srt = sortBox();
            if (CrescentUi.inside(x, y, srt[0], srt[1], srt[2], srt[3])) return "sort";
        }
        // These rectangles must match drawSettings(): close at x2-28..x2-10 and y1+12..32, name
        // at x1+16..x2-28 and y1+12..32, cycle at y1+120..156, preview or chroma at y1+168..204,
        // toggle at y1+240..276.
        if (selected != null && nav == 0) {
            int x1 = PANEL_X + 608, x2 = PANEL_X + 848;
            int y1 = contentTop();
            if (CrescentUi.inside(x, y, x2 - 28, y1 + 12, x2 - 10, y1 + 32)) return "set-close";
            if (CrescentUi.inside(x, y, x1 + 16, y1 + 12, x2 - 28, y1 + 32)) return "set-name";
            if (settingLabel(selected) != null && CrescentUi.inside(x, y, x1 + 14, y1 + 120, x2 - 14, y1 + 156)) return "set-cycle";
            if ((selected.id().equals("kill_effects") || selected.id().equals("hit_effects")) && CrescentUi.inside(x, y, x1 + 14, y1 + 168, x2 - 14, y1 + 204)) return "set-preview";
            if ((selected.id().equals("crosshair") || selected.id().equals("crosshair_addons")) && CrescentUi.inside(x, y, x1 + 14, y1 + 168, x2 - 14, y1 + 204)) return "set-chroma";
            if (CrescentUi.inside(x, y, x1 + 14, y1 + 240, x2 - 14, y1 + 276)) return "set-toggle";
        }
        // Cards are tested only inside the content band and only where their box overlaps it, so a
        // card scrolled partly out cannot be hit.
        if (y >= contentTop() && y <= contentBottom() && x >= contentX() && x <= contentX2()) {
            int columns = columns();
            int count = entryCount();
            for (int i = 0; i < count; i++) {
                int[] b = cardBox(i, columns);
                // The card index becomes "mod-" on the Modules tab and "act-" on the other tabs;
                // activate() parses the number back.
                if (CrescentUi.inside(x, y, b[0], b[1], b[2], b[3]) && b[1] < contentBottom() && b[3] > contentTop()) return (nav == 0 ? "mod-" : "act-") + i;
            }
        }
        return "";
    }

    /**
     * Returns -1 when nothing hovered is a module card.
     */
    private int moduleIndexFromHover() {
        if (hoverId.startsWith("mod-")) {
            try { return Integer.parseInt(hoverId.substring(4)); } catch (NumberFormatException ignored) {}
        }
        return -1;
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (closing) return true;
        // Widgets added to the screen get the click first.
        if (super.method_25402(event, doubleClick)) return true;
        // Only buttons 0 and 1 are handled; other buttons fall through as unhandled.
        if (event.method_74245() != 0 && event.method_74245() != 1) return false;
        // The layout is computed again so the mapping reflects the current window size and open
        // progress even if no frame has drawn since a resize.
        applyVisualLayout();
        String id = hit(toX(event.comp_4798()), toY(event.comp_4799()));
        searchFocus = "search".equals(id);
        if (id.isEmpty()) {
            boolean right = event.method_74245() == 1;
            // A right click on empty space closes an open settings panel.
            if (right && selected != null) { selected = null; return true; }
            return false;
        }
        activate(id, event.method_74245() == 1);
        return true;
    }

    private void activate(String id, boolean right) {
        switch (id) {
            // These branches return straight away because they close or replace this screen and
            // nothing after them applies.
            case "close" -> { method_25419(); return; }
            case "edithud" -> { field_22787.method_1507(new HudEditorScreen(this)); return; }
            case "search" -> { } // focus already set in the click handler
            // Sort, tab and chip changes reset the scroll and replay the stagger, because the card
            // order or count changes under the same scroll position.
            case "sort" -> { sortAz = !sortAz; scroll = 0; resetStagger(); }
            case "set-close" -> selected = null;
            case "set-name" -> { if (selected != null) field_22787.method_1507(new ModuleSettingsScreen(selected)); return; }
            // Each click moves to the next value and saves immediately; the bar then damps toward
            // the new position.
            case "set-cycle" -> { if (selected != null) { advanceSetting(selected, false); CrescentClient.save(); } }
            case "set-preview" -> CrescentEffects.preview(field_22787);
            case "set-chroma" -> { if (selected != null) { advanceSetting(selected, true); CrescentClient.save(); } }
            case "set-toggle" -> {
                if (selected != null) {
                    selected.toggle();
                    CrescentClient.save();
                    status = selected.name() + (selected.enabled() ? " on" : " off");
                    CrescentToasts.push(selected.name(), selected.enabled() ? "Enabled" : "Disabled", selected.enabled());
                }
            }
            default -> {
                if (id.startsWith("nav-")) {
                    nav = Integer.parseInt(id.substring(4));
                    scroll = 0;
                    // Changing tab clears the selection, so the settings panel slides out and the
                    // grid returns to three columns.
                    selected = null;
                    status = "";
                    searchFocus = false;
                    resetStagger();
                } else if (id.startsWith("chip-")) {
                    chip = Integer.parseInt(id.substring(5));
                    scroll = 0;
                    selected = null;
                    resetStagger();
                } else if (id.startsWith("mod-")) {
                    List<CrescentModule> modules = modulesIn();
                    int i = Integer.parseInt(id.substring(4));
                    if (i >= 0 && i < modules.size()) {
                        CrescentModule module = modules.get(i);
                        // A right click on the selected module deselects it; on another module it
                        // moves the selection there.
                        if (right) selected = selected == module ? null : module;
                        else {
                            module.toggle();
                            CrescentClient.save();
                            status = module.name() + (module.enabled() ? " on" : " off");
                            CrescentToasts.push(module.name(), module.enabled() ? "Enabled" : "Disabled", module.enabled());
                        }
                    }
                } else if (id.startsWith("act-") && !right) {
                    runAction(Integer.parseInt(id.substring(4)));
                }
            }
        }
    }

    /**
     * Each action is chosen by tab and card index. On the Profiles tab, index 1 reloads the
     * configuration and then applies it to the modules, and index 2 only resets scroll and
     * selection.
     */
    private void runAction(int index) {
        if (nav == 1 && index == 0) field_22787.method_1507(new FriendsScreen());
        else if (nav == 2 && index == 0) field_22787.method_1507(new WardrobeScreen());
        else if (nav == 3) {
            switch (index) {
                case 0 -> field_22787.method_1507(new ConfigScreen());
                case 1 -> { CrescentClient.CONFIG.reload(); CrescentClient.CONFIG.loadInto(CrescentClient.MODULES); status = "Configuration reloaded."; }
                case 2 -> { scroll = 0; selected = null; status = "Layout reset."; }
                default -> {}
            }
        } else if (nav == 4 && index == 0) field_22787.method_1507(new class_429(this, field_22787.field_1690));
    }

    /**
     * Rows are rounded up. For example, 20 modules in 3 columns make 7 rows × 58 = 406. The view
     * is 476 - 112 = 364, so the maximum scroll is 42.
     */
    private int maxScroll() {
        // A partly filled last row counts as a full row, and each row adds the 10-unit gap after
        // its 48-unit card.
        int rows = (int) Math.ceil(entryCount() / (double) columns());
        int cardH = 48 + 10;
        return Math.max(0, rows * cardH - (contentBottom() - contentTop()));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (closing) return true;
        applyVisualLayout();
        // The scroll region has no right-side bound, so the wheel also scrolls the grid when the
        // pointer is over the settings panel.
        if (toX(mouseX) >= contentX() && toY(mouseY) >= contentTop() && toY(mouseY) <= contentBottom()) {
            // Each wheel step moves 16, and a positive vertical value scrolls toward the top.
            scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.round(vertical * 16)));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontal, vertical);
    }

    @Override
    public boolean method_25400(class_11905 event) {
        if (closing) return true;
        if (searchFocus && event.method_74227()) {
            search += event.method_74226();
            // Each accepted character is appended and the query is cut to 24 characters. The grid
            // goes back to the top because the filtered list changes.
            if (search.length() > 24) search = search.substring(0, 24);
            scroll = 0;
            resetStagger();
            return true;
        }
        return super.method_25400(event);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (closing) return true;
        // The menu key closes the screen before any other key handling, even while typing in
        // search.
        if (CrescentClient.menuMatches(event)) {
            requestClose();
            return true;
        }
        // While search is focused, backspace is always consumed, even on an empty query.
        if (searchFocus && event.comp_4795() == GLFW.GLFW_KEY_BACKSPACE) {
            if (!search.isEmpty()) { search = search.substring(0, search.length() - 1); scroll = 0; resetStagger(); }
            return true;
        }
        // Escape first closes an open settings panel. Only without a selection does it reach the
        // superclass handler.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE && selected != null) { selected = null; return true; }
        return super.method_25404(event);
    }

    @Override
    public void method_25419() {
        requestClose();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Ids never hovered read as 0.
     */
    private double hov(String id) { return hoverAmt.getOrDefault(id, 0.0); }

    /**
     * Returns the text for the cycle button, or null for modules without one, which hides that
     * button in drawSettings() and in hit().
     */
    private String settingLabel(CrescentModule module) {
        String id = module.id();
        return switch (id) {
            case "zoom" -> "Zoom FOV  " + CrescentClient.CONFIG.intSetting(id, "fov", 30);
            case "fullbright" -> "Brightness  " + CrescentClient.CONFIG.intSetting(id, "strength", 100) + "%";
            case "time_changer" -> "Time  " + CrescentClient.CONFIG.stringSetting(id, "mode", "day");
            case "weather_changer" -> "Weather  " + CrescentClient.CONFIG.stringSetting(id, "mode", "clear");
            case "crosshair", "crosshair_addons" -> "Color  " + CrescentClient.CONFIG.stringSetting(id, "color", "crescent");
            case "kill_effects", "hit_effects" -> "Style  " + CrescentEffects.selectedName();
            case "sound_controller" -> "Volume  " + CrescentClient.CONFIG.intSetting(id, "volume", 50) + "%";
            case "ambience" -> "Tint  " + CrescentClient.CONFIG.intSetting(id, "opacity", 10);
            default -> null;
        };
    }

    private void advanceSetting(CrescentModule module, boolean chroma) {
        String id = module.id();
        if (chroma) {
            // Chroma is a boolean switch flipped in the configuration, separate from the colour
            // cycle.
            CrescentClient.CONFIG.setSetting(id, "chroma", !CrescentClient.CONFIG.booleanSetting(id, "chroma", false));
            return;
        }
        switch (id) {
            case "zoom" -> cycleInt(id, "fov", 30, new int[]{15, 20, 30, 40, 50});
            case "fullbright" -> cycleInt(id, "strength", 100, new int[]{50, 65, 80, 100});
            case "time_changer" -> cycleString(id, "mode", "day", new String[]{"day", "sunset", "night"});
            case "weather_changer" -> cycleString(id, "mode", "clear", new String[]{"clear", "rain", "thunder"});
            case "crosshair", "crosshair_addons" -> cycleString(id, "color", "crescent", new String[]{"crescent", "white", "red", "green", "blue"});
            case "kill_effects", "hit_effects" -> CrescentEffects.nextStyle();
            case "sound_controller" -> cycleInt(id, "volume", 50, new int[]{0, 25, 50, 75, 100});
            case "ambience" -> cycleInt(id, "opacity", 10, new int[]{0, 6, 10, 16, 24});
            default -> {}
        }
    }

    private void cycleInt(String id, String key, int fallback, int[] values) {
        int current = CrescentClient.CONFIG.intSetting(id, key, fallback);
        int next = 0;
        // Moves to the next value and wraps at the end; a value not in the list restarts at the
        // first entry. For example, fov 50 goes to 15, and a custom 35 also goes to 15.
        for (int i = 0; i < values.length; i++) if (values[i] == current) { next = (i + 1) % values.length; break; }
        CrescentClient.CONFIG.setSetting(id, key, values[next]);
    }

    private void cycleString(String id, String key, String fallback, String[] values) {
        String current = CrescentClient.CONFIG.stringSetting(id, key, fallback);
        int next = 0;
        // Matching ignores case, so a stored "Night" moves on to "day" like "night" would.
        for (int i = 0; i < values.length; i++) if (values[i].equalsIgnoreCase(current)) { next = (i + 1) % values.length; break; }
        CrescentClient.CONFIG.setSetting(id, key, values[next]);
    }
}
