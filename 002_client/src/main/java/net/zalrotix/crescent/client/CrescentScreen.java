/*
 * Shows a module menu on a fixed 900x520 canvas that layout() fits into the window with one
 * uniform scale. Rendering and input both convert window coordinates with sceneX/sceneY, so
 * drawing and hit tests share canvas units. Panes 0-3 are rebuilt from the module registry on each
 * call. Panes 4 and 5 list fixed actions, and per-pane scroll offsets are shared by scrolling,
 * drawing (which re-clamps them) and clicking. Frame time drives staggered entry animations and
 * per-module hover and toggle easing. Clicks toggle modules, open a settings panel whose option
 * rows cycle config values, or switch to other screens.
 */
package net.zalrotix.crescent.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11719;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_490;

/**
 * The full-screen Crescent module menu. Everything, including the third-person character and the
 * Back button, is drawn directly on a scaled 900x520 canvas without vanilla widgets.
 */
public final class CrescentScreen extends class_437 {
	/**
	 * All layout numbers below are canvas units; layout() keeps the canvas aspect ratio and
	 * centers it, leaving bars on the longer window axis.
	 */
	private static final int CANVAS_W = 900;
	private static final int CANVAS_H = 520;
	private static final int HEADER_H = 30;
	private static final int ROW_H = 23;
	/**
	 * At most nine module rows show per pane; longer lists scroll through offsets.
	 */
	private static final int ROWS = 9;
	// Left edges and widths of the six columns, in canvas units.
	private static final int[] X = {16, 162, 272, 518, 666, 781};
	/**
	 * Index i of X, W and HEADERS describes one pane; code throughout treats panes 0-3 as module
	 * lists and 4 and 5 as the action lists below.
	 */
	private static final int[] W = {137, 100, 124, 139, 106, 104};
	private static final String[] HEADERS = {
			"Combat", "Movement", "Render", "Client", "Configs", "Crescent"
	};

	/**
	 * Row order matters: the click handler maps row 0, 1, 2 of this list, and rows 0-3 of
	 * TOOL_ACTIONS, to fixed actions by index.
	 */
	private static final String[] CONFIG_ACTIONS = {"Open profiles", "Reload settings", "Reset layout"};
	private static final String[] TOOL_ACTIONS = {"HUD editor", "Friends", "Preview FX", "Back to game"};

	private static final int INK = 0xFFF4F5FA;
	private static final int DIM = 0xFFA5ADC2;
	private static final int ACCENT = 0xFFFF936B;

	/**
	 * Every label is drawn and measured with this font through styled(), so measured widths match
	 * drawn text.
	 */
	private static final class_11719 UI_FONT = new class_11719.class_11721(class_2960.method_60655("crescentclient", "ui"));

	/**
	 * Screen to return to on close; when null, closing falls back to the superclass behaviour.
	 */
	private final class_437 previous;
	/**
	 * Time origin for all entry animations; frameAt holds the previous frame's timestamp for
	 * computing dt.
	 */
	private final long opened = System.nanoTime();
	private long frameAt = opened;
	/**
	 * Scroll position of each module pane, counted in rows; only panes 0-3 scroll, hence four
	 * entries.
	 */
	private final int[] offsets = new int[4];
	/**
	 * Eased levels from 0 to 1 keyed by module id, so the row highlight and enabled marker fade
	 * instead of snapping; entries stay for the screen's lifetime.
	 */
	private final Map<String,Double> hoverLevel = new HashMap<>();
	private final Map<String,Double> toggleLevel = new HashMap<>();
	/**
	 * Seconds since the screen was created, refreshed each frame; clicks are swallowed while it is
	 * under 0.85.
	 */
	private double elapsed;
	/**
	 * Assumes 60 fps until the first frame measures a real interval.
	 */
	private double dt = 1.0 / 60.0;
	private double scale = 1;
	private double baseX;
	private double baseY;
	/**
	 * Module whose settings panel is open; null means no panel, so the bottom band shows the
	 * hovered description or the hint.
	 */
	private CrescentModule selected;
	// Row under the cursor; while no settings panel is open its description replaces the help line.
	private CrescentModule hoveredModule;
	/**
	 * Bottom help line, replaced by the click handler with feedback about the last action.
	 */
	private String hint = "LEFT CLICK TOGGLE  /  RIGHT CLICK SETTINGS  /  SCROLL TO BROWSE";

	public CrescentScreen() { this(null); }
	public CrescentScreen(class_437 previous) {
		super(class_2561.method_43470("Crescent Client"));
		this.previous = previous;
	}

	@Override protected void method_25426() { this.method_37067(); }

	/**
	 * Takes the smaller of the two ratios so the whole canvas fits, floored at 0.12. A 1280x720
	 * window gives min(1.422, 1.385) = 1.385, so the canvas is 1246.2x720 with baseX about 16.9
	 * and baseY 0. Render, scroll and click each call it first, since the window may be resized
	 * between events.
	 */
	private void layout() {
		scale = Math.max(0.12, Math.min(field_22789 / (double)CANVAS_W, field_22790 / (double)CANVAS_H));
		baseX = (field_22789 - CANVAS_W * scale) / 2;
		baseY = (field_22790 - CANVAS_H * scale) / 2;
	}
	/**
	 * Inverse of the translate-then-scale done in render: subtract the canvas origin, then divide
	 * by scale.
	 */
	private double sceneX(double x) { return (x - baseX) / scale; }
	private double sceneY(double y) { return (y - baseY) / scale; }

	/**
	 * Cubic ease-out on t clamped to [0,1]. At t = 0.5 it gives 1 - 0.125 = 0.875, so motion is
	 * fast early and settles slowly; a negative t before a staggered start yields 0.
	 */
	private static double ease(double t) { t = Math.max(0, Math.min(1, t)); return 1 - Math.pow(1 - t, 3); }

	/**
	 * These three ids go to the Movement pane and are kept out of pane 3 whatever their category.
	 */
	private boolean movement(CrescentModule module) {
		return module.id().equals("sprint") || module.id().equals("zoom") || module.id().equals("optimizers");
	}

	/**
	 * Builds a new list on every call by filtering the registry in its own order and skipping
	 * unavailable modules; pane 4 and higher get an empty list. It runs several times per frame
	 * for each pane.
	 */
	private List<CrescentModule> modules(int pane) {
		List<CrescentModule> results = new ArrayList<>();
		if (pane >= 4) return results;
		for (CrescentModule module : CrescentClient.MODULES.all()) {
			if (!CrescentClient.MODULES.available(module.id())) continue;
			boolean inPane = switch (pane) {
				case 0 -> module.category() == Category.PVP;
				case 1 -> movement(module);
				case 2 -> module.category() == Category.VISUALS;
				case 3 -> (module.category() == Category.HUD || module.category() == Category.PLAYER) && !movement(module);
				default -> false;
			};
			if (inPane) results.add(module);
		}
		return results;
	}

	/**
	 * Empty panes still get one row of body height; the count is capped at ROWS.
	 */
	private int rowsVisible(int pane) { return Math.max(1, Math.min(ROWS, modules(pane).size())); }
	/**
	 * Action panes space entries 27 units apart; module panes add ROW_H per visible row plus 8
	 * padding. Five visible rows give 30+12+115+8 = 165, and the config pane gives 30+12+81 = 123.
	 */
	private int panelHeight(int pane) {
		if (pane == 4) return HEADER_H + 12 + CONFIG_ACTIONS.length * 27;
		if (pane == 5) return HEADER_H + 12 + TOOL_ACTIONS.length * 27;
		return HEADER_H + 12 + rowsVisible(pane) * ROW_H + 8;
	}
	private int panelTop() { return 143; }
	/**
	 * Tests canvas coordinates against each pane's resting rectangle, edges inclusive, and returns
	 * the first match or -1; the slide-in offsets are ignored.
	 */
	private int panelFor(double px, double py) {
		for (int pane = 0; pane < HEADERS.length; pane++) {
			int top = panelTop();
			int bottom = top + panelHeight(pane);
			if (px >= X[pane] && px <= X[pane] + W[pane] && py >= top && py <= bottom) return pane;
		}
		return -1;
	}

	@Override
	public boolean method_25401(double mx, double my, double horizontal, double vertical) {
		layout();
		int pane = panelFor(sceneX(mx), sceneY(my));
		if (pane >= 0 && pane <= 3) {
			// Each notch moves two rows, and positive vertical scrolls toward the top; the result
			// is clamped to [0, size - visible]. With 14 modules and 9 visible the maximum is 5,
			// and from offset 1 a notch of -1 gives 3.
			offsets[pane] = Math.max(0, Math.min(Math.max(0, modules(pane).size() - rowsVisible(pane)), offsets[pane] - (int)Math.round(vertical * 2)));
			return true;
		}
		// A pointer over an action pane or outside every pane gets the default handling.
		return super.method_25401(mx, my, horizontal, vertical);
	}

	/**
	 * Closes the menu when its own key binding is pressed again.
	 */
	@Override
	public boolean method_25404(class_11908 event) {
		if (CrescentClient.menuMatches(event)) { method_25419(); return true; }
		return super.method_25404(event);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		layout();
		long now = System.nanoTime();
		// Frame time is clamped to 1-50 ms, so a long stall advances the easing by at most 50 ms
		// worth in one frame.
		dt = Math.max(0.001, Math.min(0.05, (now - frameAt) / 1_000_000_000.0));
		frameAt = now;
		elapsed = (now - opened) / 1_000_000_000.0;
		double reveal = ease(elapsed / 0.80);

		// In a world, fade in a translucent dark overlay; otherwise draw an opaque gradient backdrop.
		if (field_22787.field_1687 != null) {
			// Alpha rises from 0 to 145 of 255 as reveal completes at 0.8 s; at reveal 0.5 it is
			// 72, shifted into the top byte over a near-black colour.
			int darkness = (int)(145 * reveal);
			graphics.method_25294(0, 0, field_22789, field_22790, (darkness << 24) | 0x060710);
		} else {
			graphics.method_25296(0, 0, field_22789, field_22790, 0xFF0B1020, 0xFF161B30);
		}

		// Translating and then scaling puts canvas (0,0) at (baseX, baseY); the mouse is converted
		// the same way, so hover tests in renderScene compare canvas units, truncated to ints.
		graphics.method_51448().pushMatrix();
		graphics.method_51448().translate((float)baseX, (float)baseY);
		graphics.method_51448().scale((float)scale, (float)scale);
		renderScene(graphics, (int)sceneX(mouseX), (int)sceneY(mouseY));
		graphics.method_51448().popMatrix();
		// Runs after the matrix is popped, so it works in window coordinates.
		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	private void renderScene(class_332 graphics, int mx, int my) {
		// Cleared each frame so only a row hovered during this frame's panel pass counts.
		hoveredModule = null;
		// Faint, slowly drifting background pixels.
		for (int i = 0; i < 18; i++) {
			// Each of 18 points has a fixed base spot from its index times constants, taken modulo
			// the canvas, plus a drift of up to 8 and 7 units; alpha swings between 11 and 35.
			double phase = elapsed * (0.35 + (i % 4) * 0.05) + i * 0.79;
			int px = Math.floorMod(i * 149 + 43, CANVAS_W) + (int)(Math.sin(phase) * 8);
			int py = Math.floorMod(i * 89 + 31, 486) + (int)(Math.cos(phase) * 7);
			int alpha = (int)(11 + 24 * (0.5 + 0.5 * Math.sin(phase * 1.6)));
			graphics.method_25294(px, py, px + 1, py + 1, (alpha << 24) | 0xF7C6A9);
		}

		// Back button bounds, 82x26 at (18,17); the click handler tests the same rectangle, so
		// both must change together.
		boolean back = mx >= 18 && mx < 100 && my >= 17 && my < 43;
		rounded(graphics, 18, 17, 82, 26, back ? 0xDF323749 : 0xE41D2330);
		writeCenter(graphics, "Back", 59, 25, INK, true);

		graphics.method_25294(30, 26, 33, 33, CrescentClient.accentColor());
		write(graphics, "CRESCENT", 19, 65, 0xFFFFD7C1, true);
		write(graphics, "CLIENT", 62, 65, 0xFFAEB5C4, false);
		graphics.method_25294(19, 81, 84, 82, 0xAAFF926A);
		writeCenter(graphics, "CUSTOMIZE YOUR GAME", 452, 56, 0xFFEEE9E8, true);
		writeCenter(graphics, "MINECRAFT 1.21.11  /  NO SHARDS  /  NO PAYWALLS", 452, 74, 0xFF97D9AB, false);

		// Draw order sets layering: panels, then the character over them, then the settings panel
		// on top.
		for (int pane = 0; pane < HEADERS.length; pane++) renderPanel(graphics, pane, mx, my);
		renderCharacter(graphics, mx, my);
		if (selected != null) renderSettings(graphics, mx, my);
		// With a settings panel open the description band is skipped and the hint is shown.
		if (selected == null && hoveredModule != null) {
			// Description band for the hovered module.
			rounded(graphics, 153, 481, 595, 30, 0xE51B2230);
			graphics.method_25294(164, 488, 167, 503, CrescentClient.accentColor());
			write(graphics, hoveredModule.name(), 175, 486, INK, true);
			// The description gets what is left of 555 units after the bold name, which is
			// followed by a 10-unit gap.
			String description = clip(hoveredModule.description(), 555 - labelWidth(hoveredModule.name(), true));
			write(graphics, description, 185 + labelWidth(hoveredModule.name(), true), 486, 0xFFADB4C1, false);
		} else {
			writeCenter(graphics, hint, 452, 492, 0xFF939BAA, false);
		}
		write(graphics, "CRESCENT  /  FREE EDITION", 18, 503, 0xFFBFA69A, true);
	}

	/**
	 * Draws the player model (or a fallback avatar outside a world) rising onto a glowing platform,
	 * clipped to the center of the canvas, with the account name below it.
	 */
	private void renderCharacter(class_332 graphics, int mx, int my) {
		// Entry starts 0.12 s after opening and completes at 1.0 s; nothing is drawn until it
		// passes 0.01.
		double entry = ease((elapsed - 0.12) / 0.88);
		if (entry < 0.01) return;

		int cx = 455;
		int floor = 450;
		// The figure starts 120 units low and rises as entry reaches 1, then bobs by about 2
		// units; at entry 0.5 it sits roughly 60 units low.
		int rise = (int)((1 - entry) * 120 + Math.sin(elapsed * 1.7) * 2.1 * entry);
		// Pulses the glow's width between 0.925 and 0.995 of its base size.
		double wave = 0.96 + 0.035 * Math.sin(elapsed * 2.0);

		// Three stacked rings of dots form a soft glow under the character.
		for (int ring = 0; ring < 3; ring++) {
			for (int i = 0; i < 96; i++) {
				double a = Math.PI * 2 * i / 96;
				// Horizontal radii are 69, 84 and 99 times wave and vertical radii 13, 17 and 21;
				// the alphas 100, 55 and 23, scaled by entry, make the inner ring brightest.
				int rx = (int)((69 + ring * 15) * wave);
				int ry = 13 + ring * 4;
				int px = cx + (int)(Math.cos(a) * rx);
				int py = floor + (int)(Math.sin(a) * ry);
				int alpha = (int)((ring==0?100:(ring==1?55:23)) * entry);
				graphics.method_25294(px, py, px + 2, py + 1, (alpha << 24) | 0xFFB98E);
			}
		}

		// Clips to 367-542 by 87-461 so the rising figure stays hidden below the platform; the
		// matching call after drawing must close it.
		graphics.method_44379(367, 87, 542, 461);
		// Without a player entity the fallback avatar is drawn instead.
		if (field_22787.field_1724 != null) {
			class_490.method_2486(graphics, cx - 94, 70 + 48 + rise, cx + 94, 434 + 60 + rise,
				146, 0.0625f, mx, my, field_22787.field_1724);
		} else {
			CrescentVisuals.avatar(graphics, field_22787, cx, 122 + rise, 9, elapsed, mx);
		}
		graphics.method_44380();
		rounded(graphics, 393, 468, 124, 22, 0xDA1D222F);
		graphics.method_25294(409, 489, 501, 490, 0x72F19E77);
		// The name is clipped to 112 units to fit inside the 124-wide plate drawn above.
		writeCenter(graphics, clip(field_22787.method_1548().method_1676(), 112), 455, 473, 0xFFECE5E5, true);
	}

	/**
	 * The first three panes slide in from the left and the rest from the right, starting 95 units
	 * out; each starts 0.07 s after the previous one.
	 */
	private int animatedX(int pane) {
		double reveal = ease((elapsed - 0.08 - pane * 0.07) / 0.72);
		int drift = (int)((1 - reveal) * 95);
		return X[pane] + (pane < 3 ? -drift : drift);
	}

	private void renderPanel(class_332 graphics, int pane, int mx, int my) {
		// Each pane also rises 20 units while arriving; below 0.015 it is skipped, so later panes
		// are absent for the first frames.
		double arrival = ease((elapsed - 0.05 - pane * 0.065) / 0.68);
		if (arrival < 0.015) return;
		int x = animatedX(pane), y = panelTop() + (int)((1 - arrival) * 20), w = W[pane], h = panelHeight(pane);
		int accent = CrescentClient.accentColor();
		// Translucent shadow offset by 2 and 5 units, drawn before the panel body.
		rounded(graphics, x + 2, y + 5, w, h, 0x48000000);
		rounded(graphics, x, y, w, h, 0xE91B2030);
		graphics.method_25294(x + 1, y + HEADER_H, x + w - 1, y + h - 2, 0xD8131926);
		graphics.method_25296(x + 2, y + 2, x + w - 2, y + HEADER_H, 0xEC333948, 0xED272E3C);
		graphics.method_25294(x + 2, y + HEADER_H, x + w - 2, y + HEADER_H + 1, 0x647B8094);

		graphics.method_25294(x + 9, y + 10, x + 12, y + 20, accent);
		write(graphics, HEADERS[pane], x + 18, y + 8, 0xFFF2F1F4, true);
		if (pane < 4) {
			List<CrescentModule> list = modules(pane);
			String count = Integer.toString(list.size());
			write(graphics, count, x + w - 11 - labelWidth(count,false), y + 8, 0xFFC4CBD4, false);
			int visible = rowsVisible(pane);
			// Re-clamped each frame because the list can shrink, for example when a module becomes
			// unavailable, which would leave the offset past the end.
			offsets[pane] = Math.max(0, Math.min(offsets[pane], Math.max(0, list.size() - visible)));
			for (int row = 0; row < visible && row + offsets[pane] < list.size(); row++) {
				CrescentModule mod = list.get(row + offsets[pane]);
				int yy = y + HEADER_H + 8 + row * ROW_H;
				// Rows appear 0.028 s apart and slide up 9 units; hover uses the shifted yy, so it
				// matches what is drawn.
				double show = ease((elapsed - pane * 0.065 - row * 0.028) / 0.43);
				if (show < 0.015) continue; yy += (int)((1 - show) * 9);
				boolean hovered = mx >= x + 4 && mx <= x + w - 4 && my >= yy && my < yy + ROW_H;
				if (hovered) {
					hoveredModule = mod;
				}
				double hLevel = hoverLevel.getOrDefault(mod.id(), 0.0);
				// Each frame closes min(1, dt*18) of the gap to the target; at 60 fps that is 30
				// percent per frame.
				hLevel += ((hovered?1.0:0.0) - hLevel) * Math.min(1, dt * 18.0);
				hoverLevel.put(mod.id(), hLevel);
				if (hLevel > 0.01) graphics.method_25294(x + 5, yy, x + w - 5, yy + ROW_H - 2, ((int)(110 * hLevel * show) << 24) | 0x464E62);
				boolean enabled = mod.enabled();
				// A module seen for the first time starts at its current state, so enabled markers
				// do not fade in when the screen opens.
				double marker = toggleLevel.getOrDefault(mod.id(), enabled ? 1.0 : 0.0);
				marker += ((enabled?1.0:0.0) - marker) * Math.min(1, dt * 19.0); toggleLevel.put(mod.id(), marker);
				if (marker > 0.01) {
					// The accent colour's own alpha is replaced by one scaled by marker and row
					// reveal, for the left bar and the right square.
					graphics.method_25294(x + 5, yy + 4, x + 8, yy + ROW_H - 4, ((int)(230 * marker * show) << 24) | (accent & 0xFFFFFF));
					graphics.method_25294(x + w - 12, yy + 10, x + w - 7, yy + 15, ((int)(210 * marker * show) << 24) | (accent & 0xFFFFFF));
				} else if (hovered) {
					graphics.method_25294(x + w - 11, yy + 10, x + w - 8, yy + 13, 0xFF8A8E9D);
				}
				String shortName = compactName(mod);
				// Text fades with both the row reveal and the pane arrival, with alpha floored at
				// 4.
				int txtAlpha = Math.max(4, (int)(255 * show * arrival));
				write(graphics, clip(shortName, w - 28), x + 13, yy + 6, (txtAlpha << 24) | (enabled ? 0xFFF6F3 : 0xCED3DF), enabled);
			}
			if (list.size() > visible) {
				// The track is at least 32 tall and the thumb proportional with a 15 minimum. With
				// 14 modules and 9 visible, track 204 and thumb 131 leave 73 units over offsets
				// 0-5, so offset 2 puts the thumb at 29.
				int track = Math.max(32, visible * ROW_H - 3);
				int thumb = Math.max(15, track * visible / list.size());
				int pos = offsets[pane] * (track - thumb) / Math.max(1, list.size() - visible);
				graphics.method_25294(x + w - 3, y + HEADER_H + 8, x + w - 2, y + HEADER_H + 8 + track, 0x365B6173);
				graphics.method_25294(x + w - 3, y + HEADER_H + 8 + pos, x + w - 1, y + HEADER_H + 8 + pos + thumb, 0xC0D6A58C);
			}
		} else {
			String[] actions = pane == 4 ? CONFIG_ACTIONS : TOOL_ACTIONS;
			for (int i = 0; i < actions.length; i++) {
				// Action rows are 27 apart but only ROW_H tall; the click handler divides by 27,
				// so a click in the gap maps to the row above.
				int yy = y + HEADER_H + 8 + i * 27;
				boolean hovered = mx >= x + 6 && mx <= x + w - 6 && my >= yy && my < yy + ROW_H;
				rounded(graphics, x + 5, yy, w - 10, ROW_H, hovered ? 0xC54D5364 : 0xA12E3445);
				writeCenter(graphics, clip(actions[i], w - 18), x + w / 2, yy + 7, hovered ? INK : 0xFFD0D4DF, false);
			}
		}
	}

	/** Shorter display names for modules whose full names do not fit a panel row. */
	private String compactName(CrescentModule module) {
		// Ids not listed keep their registered name, which clip() may still shorten.
		return switch (module.id()) {
			case "crystal_optimizer" -> "Crystal Optimizer";
			case "anchor_optimizer" -> "Anchor Optimizer";
			case "optimizers" -> "FPS Boost";
			case "hide_inventory_model" -> "Inventory Model";
			case "saturation_overlay" -> "Saturation";
			case "crosshair_addons" -> "Crosshair Extras";
			case "tool_durability" -> "Durability";
			case "tnt_minecart_counter" -> "TNT Minecarts";
			case "toter_tweaks" -> "Totem Tweaks";
			default -> module.name();
		};
	}

	/**
	 * Three overlapping fills cut the corners by about 3 units; overlaps are painted up to three
	 * times, so translucent colours look denser in the middle than at the edges.
	 */
	private void rounded(class_332 graphics, int x, int y, int w, int h, int color) {
		graphics.method_25294(x + 3, y, x + w - 3, y + h, color);
		graphics.method_25294(x, y + 3, x + w, y + h - 3, color);
		graphics.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, color);
	}

	/**
	 * Every label is bold or regular in the UI font.
	 */
	private class_2561 styled(String text, boolean bold) {
		return class_2561.method_43470(text).method_27694(style -> style.method_27704(UI_FONT).method_10982(bold));
	}
	private int labelWidth(String text, boolean bold) {
		return field_22793.method_27525(styled(text, bold));
	}
	private void write(class_332 graphics, String text, int x, int y, int color, boolean bold) {
		graphics.method_51439(field_22793, styled(text, bold), x, y, color, false);
	}
	/**
	 * Centers on cx by subtracting half the styled width, using integer division.
	 */
	private void writeCenter(class_332 graphics, String text, int cx, int y, int color, boolean bold) {
		class_2561 component = styled(text, bold);
		graphics.method_51439(field_22793, component, cx - field_22793.method_27525(component)/2, y, color, false);
	}

	/**
	 * The panel is fixed at (623,153) and is 263x176; the click handler hard-codes the same size
	 * and row offsets used in renderSettings.
	 */
	private int settingsX() { return 623; }
	private int settingsY() { return 153; }

	private void renderSettings(class_332 graphics, int mx, int my) {
		int x = settingsX(), y = settingsY();
		rounded(graphics, x + 3, y + 5, 263, 176, 0x72000000);
		rounded(graphics, x, y, 263, 176, 0xF2222938);
		graphics.method_25296(x + 2, y + 2, x + 261, y + 38, 0xFA373D4F, 0xF1293040);
		graphics.method_25294(x + 10, y + 11, x + 13, y + 26, CrescentClient.accentColor());
		write(graphics, clip(selected.name(), 205), x + 20, y + 13, INK, true);
		write(graphics, "X", x + 241, y + 13, 0xFFD2D3D7, true);

		boolean enabled = selected.enabled();
		rounded(graphics, x + 10, y + 41, 72, 19, enabled ? 0x854F5340 : 0x99545A68);
		writeCenter(graphics, enabled ? "ENABLED" : "DISABLED", x + 46, y + 47, enabled ? 0xFFFFC29E : 0xFFB9C3D1, true);
		write(graphics, clip(selected.description(), 238), x + 11, y + 65, 0xFFC6CBD6, false);

		// The option row appears only when settingLabel returns text, and the click handler
		// requires the same.
		String option = settingLabel(selected);
		if (option != null) {
			rounded(graphics, x + 10, y + 85, 243, 27, 0xDD3A4152);
			write(graphics, clip(option, 221), x + 17, y + 93, INK, true);
		}
		// The third row exists only for these two id pairs, matching the ids the click handler
		// checks.
		if (selected.id().equals("kill_effects") || selected.id().equals("hit_effects")) {
			rounded(graphics, x + 10, y + 119, 243, 26, 0xB65B463E);
			write(graphics, "PREVIEW FREE EFFECT", x + 17, y + 126, 0xFFFFD7BF, true);
		} else if (selected.id().equals("crosshair") || selected.id().equals("crosshair_addons")) {
			rounded(graphics, x + 10, y + 119, 243, 26, 0xB63D4556);
			boolean chroma = CrescentClient.CONFIG.booleanSetting(selected.id(), "chroma", false);
			write(graphics, "CHROMA: " + (chroma ? "ON" : "OFF"), x + 17, y + 126, INK, true);
		}
		write(graphics, "RIGHT CLICK TO CLOSE", x + 10, y + 158, DIM, false);
	}

	/**
	 * Each label reads its value with the same key and fallback that advanceSetting cycles, so the
	 * shown value is the one a click advances; null means the module has no quick option.
	 */
	private String settingLabel(CrescentModule mod) {
		String id = mod.id();
		return switch (id) {
			case "zoom" -> "Zoom FOV: " + CrescentClient.CONFIG.intSetting(id, "fov", 30) + "  >";
			case "fullbright" -> "Brightness: " + CrescentClient.CONFIG.intSetting(id, "strength", 100) + "%  >";
			case "time_changer" -> "Time: " + CrescentClient.CONFIG.stringSetting(id, "mode", "day") + "  >";
			case "weather_changer" -> "Weather: " + CrescentClient.CONFIG.stringSetting(id, "mode", "clear") + "  >";
			case "crosshair", "crosshair_addons" -> "Crosshair color: " + CrescentClient.CONFIG.stringSetting(id, "color", "crescent") + "  >";
			case "kill_effects", "hit_effects" -> "FREE: " + CrescentEffects.selectedName() + "  >";
			case "sound_controller" -> "Master Volume: " + CrescentClient.CONFIG.intSetting(id, "volume", 50) + "%  >";
			case "ambience" -> "Tint: " + CrescentClient.CONFIG.intSetting(id, "opacity", 10) + "  >";
			default -> null;
		};
	}

	/**
	 * With chroma set, only the boolean chroma flag is flipped and the module's cycled value is
	 * left alone.
	 */
	private void advanceSetting(CrescentModule mod, boolean chroma) {
		String id = mod.id();
		if (chroma) { CrescentClient.CONFIG.setSetting(id, "chroma", !CrescentClient.CONFIG.booleanSetting(id, "chroma", false)); return; }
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
	/**
	 * Stores the entry after the current value, wrapping; a value missing from options restarts at
	 * options[0]. An fov of 50 becomes 15, and an fov of 35 also becomes 15.
	 */
	private void cycleInt(String id, String key, int fallback, int[] options) {
		int value = CrescentClient.CONFIG.intSetting(id, key, fallback); int next = 0;
		for (int i = 0; i < options.length; i++) if (options[i] == value) { next = (i + 1) % options.length; break; }
		CrescentClient.CONFIG.setSetting(id, key, options[next]);
	}
	/**
	 * Like cycleInt, but the stored string is matched ignoring case.
	 */
	private void cycleString(String id, String key, String fallback, String[] options) {
		String value = CrescentClient.CONFIG.stringSetting(id, key, fallback); int next = 0;
		for (int i = 0; i < options.length; i++) if (options[i].equalsIgnoreCase(value)) { next = (i + 1) % options.length; break; }
		CrescentClient.CONFIG.setSetting(id, key, options[next]);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// The superclass gets the first chance; after it only buttons 0 and 1 are handled, as left
		// and right click per the hint text.
		if (super.method_25402(event, doubleClick)) return true;
		if (event.method_74245() != 0 && event.method_74245() != 1) return false;
		layout();
		double mx = sceneX(event.comp_4798()), my = sceneY(event.comp_4799());
		// Do not allow a click to burst through the first part of the transition.
		if (elapsed < 0.85) return true;
		// Only a left click on the Back button closes the screen; a right click there falls
		// through.
		if (event.method_74245() == 0 && mx >= 18 && mx < 100 && my >= 17 && my < 43) { this.method_25419(); return true; }

		if (selected != null) {
			int x = settingsX(), y = settingsY();
			// Any click inside the panel is consumed, even one that hits no control.
			if (mx >= x && mx <= x + 263 && my >= y && my < y + 176) {
				// A right click anywhere in the panel, or a left click on the X area of the
				// header, closes it.
				if (event.method_74245() == 1 || (my < y + 33 && mx >= x + 227)) { selected = null; return true; }
				// A left click on the rest of the header row, the module's name, opens its settings page.
				if (my < y + 33) { field_22787.method_1507(new ModuleSettingsScreen(selected)); return true; }
				if (my >= y + 85 && my < y + 112 && settingLabel(selected) != null) { advanceSetting(selected, false); return true; }
				if (my >= y + 119 && my < y + 145) {
					if (selected.id().equals("kill_effects") || selected.id().equals("hit_effects")) { CrescentEffects.preview(field_22787); return true; }
					if (selected.id().equals("crosshair") || selected.id().equals("crosshair_addons")) { advanceSetting(selected, true); return true; }
				}
				return true;
			}
			// A right click outside the panel only closes it and does not act on a row.
			if (event.method_74245() == 1) { selected = null; return true; }
		}

		int pane = panelFor(mx, my);
		if (pane < 0) return false;
		// The row comes from resting positions, without the animation shift, at 23 units per
		// module row or 27 per action. A my of 143+38+50 gives row 2.
		int localRow = (int)((my - panelTop() - HEADER_H - 8) / (pane < 4 ? ROW_H : 27));
		// Division truncates toward zero, so points up to one row above the first row would give
		// 0; the coordinate check rejects them.
		if (my < panelTop() + HEADER_H + 8 || localRow < 0) return false;
		if (pane < 4) {
			List<CrescentModule> list = modules(pane);
			int index = localRow + offsets[pane];
			// Rejects the bottom padding and rows past the end of a short list.
			if (localRow >= rowsVisible(pane) || index >= list.size()) return false;
			CrescentModule mod = list.get(index);
			// A right click on the open module closes its panel; on any other module it switches
			// to that one.
			if (event.method_74245() == 1) { selected = selected == mod ? null : mod; hint = "SETTINGS  /  " + mod.name(); }
			else { mod.toggle(); CrescentClient.save(); hint = mod.name() + (mod.enabled() ? "  ENABLED" : "  DISABLED"); }
			return true;
		}
		// Action panes react to left clicks only.
		if (event.method_74245() != 0) return false;
		if (pane == 4 && localRow < CONFIG_ACTIONS.length) {
			switch (localRow) {
				case 0 -> field_22787.method_1507(new ConfigScreen());
				// Reloads stored settings, then applies them to the modules so the menu reflects
				// them.
				case 1 -> { CrescentClient.CONFIG.reload(); CrescentClient.CONFIG.loadInto(CrescentClient.MODULES); hint = "SAVED CONFIGURATION RELOADED"; }
				case 2 -> { for (int i = 0; i < offsets.length; i++) offsets[i] = 0; selected = null; hint = "LAYOUT RESET"; }
			}
			return true;
		}
		if (pane == 5 && localRow < TOOL_ACTIONS.length) {
			switch (localRow) {
				case 0 -> field_22787.method_1507(new HudEditorScreen());
				case 1 -> field_22787.method_1507(new FriendsScreen());
				case 2 -> CrescentEffects.preview(field_22787);
				case 3 -> this.method_25419();
			}
			return true;
		}
		return false;
	}

	// Truncates text to the given width with an ellipsis; null text or very small widths yield "".
	private String clip(String string, int maxWidth) {
		if (string == null || maxWidth < 9) return "";
		if (labelWidth(string, false) <= maxWidth) return string;
		String ellipsis = "...";
		int room = maxWidth - labelWidth(ellipsis, false);
		if (room <= 0) return "";
		// Drops one character at a time from the end, remeasuring each prefix, until it fits in
		// the room left beside the ellipsis.
		int end = string.length();
		while (end > 0 && labelWidth(string.substring(0, end), false) > room) end--;
		return end == 0 ? "" : string.substring(0, end) + ellipsis;
	}

	/**
	 * Saves before leaving, then returns to the previous screen if there is one.
	 */
	@Override public void method_25419() { CrescentClient.save(); if (previous != null) field_22787.method_1507(previous); else super.method_25419(); }
	@Override public boolean method_25421() { return false; }
}
