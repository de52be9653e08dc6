/*
 * Draws a custom title screen on a fixed 960×540 canvas that is scaled and centred to fit the
 * window, with an entrance animation from CrescentAnim. Each draw call advances the animation,
 * recomputes the layout, hit-tests the mouse into hoverId, eases per-id hover amounts, then draws
 * canvas elements under a transform and the logo and player model in screen pixels. Clicks use the
 * same hit test, so the layout methods, hit and the draw routines must agree on every rectangle.
 * The string ids that hit returns drive activate, which opens other screens, toggles the account
 * menu, switches accounts or starts a quickplay entry. The quickplay list is also written by an
 * asynchronous world-loading callback, so it is read through synchronized snapshots.
 */
package net.zalrotix.crescent.client;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1068;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_34;
import net.minecraft.class_412;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_591;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_9112;

public final class CrescentTitleScreen extends class_437 {
	private static final class_2960 LOGO = class_2960.method_60655("crescentclient", "textures/gui/logo.png");
	/**
	 * All layout numbers in this class are in this canvas space, and layout() fits it to the
	 * window without changing its aspect ratio.
	 */
	private static final float CANVAS_W = 960f, CANVAS_H = 540f;
	private static final String COPYRIGHT = "Copyright Mojang AB. Do not distribute.";
	// Vertical model offset handed to the player model render.
	private static final float SKIN_PIVOT = -1.0625f;

	/**
	 * Exactly one of server or world is non-null; serverCount and openQuick branch on which one is
	 * set.
	 */
	private record QuickItem(String title, String subtitle, class_642 server, class_34 world) {
		static QuickItem server(class_642 e) {
			// A null field_3761 becomes an empty subtitle, so the subtitle is never null.
			return new QuickItem(e.field_3752, e.field_3761 == null ? "" : e.field_3761, e, null);
		}
		static QuickItem world(class_34 s) {
			return new QuickItem(s.method_252(), "World", null, s);
		}
	}

	/**
	 * opened anchors the time value for the backdrop and the idle sway, and frameAt holds the
	 * previous draw time used to compute the frame delta.
	 */
	private final long opened = System.nanoTime();
	private long frameAt = opened;
	private final List<QuickItem> quickItems = new ArrayList<>();
	/**
	 * Keyed by the same string ids that hit() returns; each value is eased toward 1 while hovered
	 * and toward 0 otherwise.
	 */
	private final Map<String, Double> hoverAmt = new HashMap<>();
	private String notice = "";
	private long noticeUntil = 0L;
	private boolean accountMenu = false;
	/**
	 * An empty string means nothing is hovered or pressed.
	 */
	private String hoverId = "";
	private String pressedId = "";
	private float scale = 1f;
	/**
	 * Top-left corner of the canvas in screen pixels; applyVisualLayout overwrites what layout()
	 * sets here.
	 */
	private int originX, originY;
	/**
	 * Last clamped frame delta, read by tickSkin, which runs outside the draw method's own delta
	 * variable.
	 */
	private double dt = 0.016;

	private class_591 wideModel, slimModel;
	private Supplier<class_8685> skinLookup;
	private String skinOwner = "";
	/**
	 * Current rotations are damped each call toward the target values below; the targets follow
	 * the mouse while dragging and return to -5/30 otherwise.
	 */
	private float skinXRot = -5f;
	private float skinYRot = 30f;
	private boolean skinDragging;
	private float skinTargetX = -5f;
	private float skinTargetY = 30f;

	// Entrance animation state.
	private final CrescentAnim openAnim = CrescentAnim.screen();
	/**
	 * Canvas scale including the entrance animation; every canvas-to-screen conversion uses this,
	 * not scale.
	 */
	private float visScale = 1f;
	/**
	 * While set, mouse presses are swallowed; resetOpen clears it.
	 */
	private boolean closing;
	private Runnable pendingScreen;

	public CrescentTitleScreen() {
		super(class_2561.method_43470("Crescent Client"));
		openAnim.open();
	}

	@Override
	protected void method_25426() {
		method_37067();
		// Runs on every re-initialisation, so server and world changes made on other screens show
		// up on return.
		reloadQuickplay();
		resetOpen();
	}

	private void resetOpen() {
		closing = false;
		pendingScreen = null;
		openAnim.setInstant(false);
		openAnim.open(); // vanilla init() re-entry after dialogs/back restarts the entrance
	}

	/**
	 * Fills at most three quickplay slots: up to three servers first, loaded synchronously, then
	 * worlds in whatever room is left once the world list future completes. An exception in either
	 * step is swallowed, so the screen still opens with fewer or no items.
	 */
	private void reloadQuickplay() {
		quickItems.clear();
		class_310 client = field_22787;
		try {
			class_641 servers = new class_641(client);
			servers.method_2981();
			for (int i = 0; i < Math.min(3, servers.method_2984()); i++) {
				class_642 entry = servers.method_2982(i);
				if (entry != null && entry.field_3752 != null) quickItems.add(QuickItem.server(entry));
			}
		} catch (RuntimeException ignored) {
		}
		try {
			class_32 storage = client.method_1586();
			// The callback runs when the future completes, possibly after this method has returned
			// and on another thread, so it adds items under the list's lock.
			storage.method_43417(storage.method_235()).thenAccept(list -> {
				List<class_34> sorted = new ArrayList<>(list);
				// Sorts by method_249 in descending order, so the largest value comes first.
				sorted.sort((a, b) -> Long.compare(b.method_249(), a.method_249()));
				synchronized (quickItems) {
					// Room is computed from the servers already added; for example one server
					// leaves room for two worlds, and three leave none, so the loop does not run.
					int room = 3 - serverCount();
					for (int i = 0; i < Math.min(room, sorted.size()); i++) quickItems.add(QuickItem.world(sorted.get(i)));
				}
			});
		} catch (Exception ignored) {
		}
	}

	private int serverCount() {
		int c = 0;
		for (QuickItem item : quickItems) if (item.server != null) c++;
		return c;
	}

	/**
	 * Copying under the lock lets callers iterate without racing the world callback.
	 */
	private List<QuickItem> snapshotQuick() {
		synchronized (quickItems) {
			return new ArrayList<>(quickItems);
		}
	}

	/**
	 * For a 1280×1080 window, scale = min(1.333, 2) = 1.333, so the canvas covers 1280×720 with
	 * originX 0 and originY (1080 − 720) / 2 = 180.
	 */
	private void layout() {
		scale = Math.min(field_22789 / CANVAS_W, field_22790 / CANVAS_H);
		originX = Math.round((field_22789 - CANVAS_W * scale) / 2f);
		originY = Math.round((field_22790 - CANVAS_H * scale) / 2f);
	}

	/**
	 * Replaces the resting layout with the animated scale and vertical slide derived from the
	 * eased progress; it must run before mouse coordinates are converted, which is why the click
	 * handler also calls it.
	 */
	private void applyVisualLayout() {
		layout();
		float e = openAnim.eased();
		visScale = CrescentAnim.screenScale(scale, e);
		originX = Math.round((field_22789 - CANVAS_W * visScale) / 2f);
		originY = Math.round((field_22790 - CANVAS_H * visScale) / 2f + CrescentAnim.screenSlide(e));
	}
	/**
	 * toX/toY invert screenX/screenY: with originX 100 and visScale 2, screen x 300 maps to canvas
	 * x 100, and screenX(100) gives back 300.
	 */
	private float toX(double sx) {
		return (float) ((sx - originX) / visScale);
	}
	private float toY(double sy) {
		return (float) ((sy - originY) / visScale);
	}
	private int screenX(float cx) {
		return Math.round(originX + cx * visScale);
	}
	private int screenY(float cy) {
		return Math.round(originY + cy * visScale);
	}

	@Override
	public void method_25394(class_332 g, int mx, int my, float pt) {
		long now = System.nanoTime();
		float delta = CrescentAnim.clampDelta(now, frameAt);
		dt = delta;
		frameAt = now;
		openAnim.update(delta);
		applyVisualLayout();
		tickSkin();
		// Seconds since construction, used for the backdrop and the idle sway.
		double time = (now - opened) / 1e9;
		CrescentVisuals.backdrop(g, field_22789, field_22790, false, time);
		// The mouse is mapped into canvas space before hit testing, so hit() compares against the
		// same numbers that the draw routines use.
		float cx = toX(mx), cy = toY(my);
		hoverId = hit(cx, cy);
		tickHovers(delta);
		// Canvas routines draw under this translate and scale, while the logo and player are drawn
		// after the pop in screen pixels through screenX/screenY.
		g.method_51448().pushMatrix();
		g.method_51448().translate(originX, originY);
		g.method_51448().scale(visScale, visScale);
		drawCanvas(g, cx, cy);
		g.method_51448().popMatrix();
		drawLogoAndWordmark(g, field_22793);
		drawPlayer(g, time);
		super.method_25394(g, mx, my, pt);
	}

	private void tickHovers(float dt) {
		// The id list is rebuilt each call, so account rows added or removed get hover entries at
		// once; ids not listed here, such as "player", never get an entry.
		List<String> ids = new ArrayList<>(List.of("single", "multi", "settings", "customize", "account"));
		List<CrescentAccounts.Entry> accounts = CrescentAccounts.list(field_22787);
		for (int i = 0; i < accounts.size(); i++) ids.add("acc-" + i);
		List<QuickItem> quick = snapshotQuick();
		for (String id : ids) {
			// The account button stays fully highlighted while its menu is open.
			float target = (id.equals(hoverId) || (id.equals("account") && accountMenu)) ? 1f : 0f;
			float cur = (float) hoverAmt.getOrDefault(id, 0.0d).doubleValue();
			hoverAmt.put(id, (double) CrescentAnim.damp(cur, target, dt, 1.2f));
		}
		for (int i = 0; i < quick.size(); i++) {
			String id = "qp-" + i;
			float target = id.equals(hoverId) ? 1f : 0f;
			float cur = (float) hoverAmt.getOrDefault(id, 0.0d).doubleValue();
			hoverAmt.put(id, (double) CrescentAnim.damp(cur, target, dt, 1.2f));
		}
	}

	/**
	 * When idle, yaw is first wrapped to within 180° of the rest value 30 so the spring takes the
	 * short way back; for example 400 becomes 40 and then damps to 30.
	 */
	private void tickSkin() {
		if (!skinDragging) {
			float wrapped = skinYRot;
			while (wrapped - 30f > 180f) wrapped -= 360f;
			while (wrapped - 30f < -180f) wrapped += 360f;
			skinYRot = wrapped;
			skinTargetX = -5f;
			skinTargetY = 30f;
		}
		// The stiffer spring while dragging keeps the model close to the mouse; the softer one
		// makes the return gentle.
		double stiff = skinDragging ? 14.0 : 5.5;
		skinXRot = CrescentUi.damp(skinXRot, skinTargetX, dt, stiff);
		skinYRot = CrescentUi.damp(skinYRot, skinTargetY, dt, stiff);
	}

	private void drawCanvas(class_332 g, float cx, float cy) {
		class_327 tr = field_22793;
		List<QuickItem> quick = snapshotQuick();
		if (!quick.isEmpty()) drawQuickplay(g, tr, quick);
		drawButtons(g, tr);
		drawAccount(g, tr);
		drawFooter(g, tr);
		// The notice shows until noticeUntil passes; switchAccount sets both fields.
		if (System.nanoTime() < noticeUntil && !notice.isEmpty()) {
			CrescentUi.panel(g, 300, 486, 660, 514, 8, CrescentUi.FILL_SOFT, false);
			CrescentUi.vcenteredCx(g, tr, notice, (int) (CANVAS_W / 2), 486, 28, CrescentUi.TEXT);
		}
	}

	// --- canvas-coordinate layout math ------
	private int[] cluster() {
		// The cluster is centred, with left = 480 − 120 = 360, and is returned as {left, top,
		// width, height, gap}.
		int w = 240, h = 34, g = 8, top = 268, left = (int) (CANVAS_W / 2) - w / 2;
		return new int[] { left, top, w, h, g };
	}
	private int[][] fullButtons() {
		int[] c = cluster();
		// Full-width rows span y 268–302 and 310–344.
		int l = c[0], t = c[1], w = c[2], h = c[3], g = c[4];
		return new int[][] {
			{ l, t, l + w, t + h },
			{ l, t + h + g, l + w, t + h + g + h } };
	}
	private int[][] halfButtons() {
		int[] c = cluster();
		// The half row starts at 268 + 2 × 42 = 352 and each half is (240 − 8) / 2 = 116 wide,
		// giving x 360–476 and 484–600.
		int l = c[0], w = c[2], h = c[3], g = c[4], top = c[1] + 2 * (h + g), half = (w - g) / 2;
		return new int[][] {
			{ l, top, l + half, top + h },
			{ l + half + g, top, l + w, top + h } };
	}
	private int[] playerBox() { return new int[] { 753, 125, 887, 125 + 182 }; } // x, y, x1, y1
	private int[] accountBox() {
		int[] p = playerBox();
		int h = 18, g = 8;
		// The account button sits 8 below the player box, at y 315–333.
		return new int[] { p[0], p[3] + g, p[2], p[3] + g + h };
	}
	private int[] accountMenuBox() {
		List<CrescentAccounts.Entry> accounts = CrescentAccounts.list(field_22787);
		int[] b = accountBox();
		int row = 16;
		// Each row is 16 high, and an empty list still gets a 16-px box.
		int h = Math.max(row, accounts.size() * row);
		int y = b[3] + 4;
		// Below the button the menu starts at y 337, so up to ten rows fit (ending at 497); with
		// eleven rows (h 176) it moves to y 315 − 4 − 176 = 135.
		if (y + h > 500) { y = b[1] - 4 - h; } // open upward if it would run off the canvas
		return new int[] { b[0], y, b[2], y + h };
	}

	// --- draw routines ------------------------------------------------------------
	private void drawLogoAndWordmark(class_332 g, class_327 tr) {
		int s = CrescentUi.snapLogo(visScale, 48);
		int cx = screenX(CANVAS_W / 2), ly = screenY(88);
		CrescentUi.logo(g, LOGO, cx - s / 2, ly, s);
		// The gap under the logo grows with the animated scale but is never below 6 px.
		CrescentUi.titleCentered(g, tr, "Crescent", cx, ly + s + Math.max(6, Math.round(6 * visScale)), CrescentUi.TEXT);
	}

	private void drawButtons(class_332 g, class_327 tr) {
		drawAction(g, tr, "single", "Singleplayer", fullButtons()[0]);
		drawAction(g, tr, "multi", "Multiplayer", fullButtons()[1]);
		drawAction(g, tr, "settings", "Settings", halfButtons()[0]);
		drawAction(g, tr, "customize", "Customize", halfButtons()[1]);
	}

	private void drawAction(class_332 g, class_327 tr, String id, String label, int[] b) {
		double h = hoverAmt.getOrDefault(id, 0.0d).doubleValue();
		double pr = id.equals(pressedId) ? 1.0d : 0.0d;
		// Hover lifts the button up to 2 px and a press pushes it down 1 px, so hovered and
		// pressed together give −2 + 1 = −1.
		int lift = (int) Math.round(-2.0 * CrescentUi.ease(h) + 1.0 * pr);
		int fill = CrescentUi.lerpColor(CrescentUi.FILL, CrescentUi.FILL_HOVER, CrescentUi.ease(h));
		int x = b[0], y = b[1] + lift, x1 = b[2], y1 = b[3] + lift;
		// slight scale-up around the button centre on hover
		float pulse = 1f + 0.015f * (float) CrescentUi.ease(h);
		g.method_51448().pushMatrix();
		g.method_51448().translate((x + x1) / 2f, (y + y1) / 2f);
		g.method_51448().scale(pulse, pulse);
		g.method_51448().translate(-(x + x1) / 2f, -(y + y1) / 2f);
		CrescentUi.panel(g, x, y, x1, y1, 9, fill, false);
		// Text colour follows the raw hover amount, while the fill follows the eased one.
		int text = CrescentUi.lerpColor(0xFFE6EAF1, CrescentUi.TEXT, h);
		CrescentUi.vcenteredCx(g, tr, label, (x + x1) / 2, y, y1 - y, text);
		g.method_51448().popMatrix();
	}

	private void drawQuickplay(class_332 g, class_327 tr, List<QuickItem> quick) {
		int x = 24, y = 200, w = 168, h = 26;
		CrescentUi.panel(g, x, y, x + w, y + h, 8, CrescentUi.PANEL, false);
		CrescentUi.vcentered(g, tr, "Quickplay", x + 12, y, h, CrescentUi.TEXT);
		// Rows start at 200 + 26 + 8 = 234 and step by 34 + 8; hit() hard-codes the same 234, 34
		// and 8.
		int ry = y + h + 8, rh = 34;
		for (int i = 0; i < quick.size(); i++) {
			QuickItem item = quick.get(i);
			CrescentUi.panel(g, x, ry, x + w, ry + rh, 8,
				CrescentUi.lerpColor(CrescentUi.PANEL, CrescentUi.FILL_HOVER, CrescentUi.ease(hoverAmt.getOrDefault("qp-" + i, 0.0d).doubleValue())), false);
			CrescentUi.text(g, tr, CrescentUi.ellipsize(tr, item.title, w - 24, 1f), x + 12, ry + 7, CrescentUi.TEXT);
			CrescentUi.text(g, tr, CrescentUi.ellipsize(tr, item.subtitle, w - 24, 1f), x + 12, ry + 18, CrescentUi.MUTED);
			ry += rh + 8;
		}
	}

	private void drawAccount(class_332 g, class_327 tr) {
		int[] b = accountBox();
		String name = CrescentAccounts.currentName(field_22787);
		// The fill stays at full hover while the menu is open, matching tickHovers.
		double h = Math.max(hoverAmt.getOrDefault("account", 0.0d).doubleValue(), accountMenu ? 1.0d : 0.0d);
		int fill = CrescentUi.lerpColor(CrescentUi.FILL, CrescentUi.FILL_HOVER, CrescentUi.ease(h));
		CrescentUi.panel(g, b[0], b[1], b[2], b[3], 7, fill, false);
		CrescentUi.vcentered(g, tr, CrescentUi.ellipsize(tr, name, b[2] - b[0] - 16, 1f), b[0] + 8, b[1], b[3] - b[1], CrescentUi.TEXT);

		if (accountMenu) {
			List<CrescentAccounts.Entry> accounts = CrescentAccounts.list(field_22787);
			int[] m = accountMenuBox();
			CrescentUi.panel(g, m[0], m[1], m[2], m[3], 7, CrescentUi.FILL_SOFT, false);
			int ry = m[1], rh = 16;
			if (m[1] < b[1]) ry = m[1]; // opens upward: rows still top-down
			for (int i = 0; i < accounts.size(); i++) {
				// The active account stays highlighted even when it is not hovered.
				boolean hot = ("acc-" + i).equals(hoverId) || accounts.get(i).active();
				if (hot) CrescentUi.fillRound(g, m[0] + 3, ry + 1, m[2] - 3, ry + rh - 1, 5, CrescentUi.FILL_HOVER);
				CrescentUi.vcentered(g, tr, CrescentUi.ellipsize(tr, accounts.get(i).name(), m[2] - m[0] - 16, 1f), m[0] + 8, ry, rh,
					accounts.get(i).active() ? CrescentUi.TEXT : CrescentUi.MUTED);
				ry += rh;
			}
		}
	}

	private void drawFooter(class_332 g, class_327 tr) {
		int y = 512;
		CrescentUi.text(g, tr, "Fabric 1.21.11", 24, y, CrescentUi.DIM);
		// Right-aligned, so the text ends 24 px from the canvas edge.
		CrescentUi.text(g, tr, COPYRIGHT, (int) (CANVAS_W - 24) - CrescentUi.width(tr, COPYRIGHT), y, CrescentUi.DIM);
	}

	private void ensureModels() {
		// The models are built once; if building throws, wideModel stays null, drawPlayer skips
		// drawing and the next call tries again.
		if (wideModel != null || field_22787 == null) return;
		try {
			class_5599 loader = field_22787.method_31974();
			wideModel = new class_591(loader.method_32072(class_5602.field_27577), false);
			slimModel = new class_591(loader.method_32072(class_5602.field_27581), true);
		} catch (RuntimeException ignored) {
		}
	}

	// Live skin for the current account; the lookup is cached per profile name and
	// falls back to the default skin.
	private class_8685 skinTextures() {
		// On a runtime exception it falls back to class_1068.method_52854 for the profile, and
		// returns null if that also throws, which drawPlayer treats as nothing to draw.
		try {
			class_310 client = field_22787;
			GameProfile profile = CrescentAccounts.profileForSkin(client);
			String name = profile.name();
			if (skinLookup == null || !name.equals(skinOwner)) {
				skinOwner = name;
				skinLookup = client.method_1582().method_73544(profile, false);
			}
			class_8685 live = skinLookup == null ? null : skinLookup.get();
			return live != null ? live : class_1068.method_52854(profile);
		} catch (RuntimeException e) {
			try {
				return class_1068.method_52854(CrescentAccounts.profileForSkin(field_22787));
			} catch (RuntimeException e2) {
				return null;
			}
		}
	}

	// Player model in the card on the right; gentle sway while idle, none while dragging.
	private void drawPlayer(class_332 g, double time) {
		ensureModels();
		class_8685 skin = skinTextures();
		if (wideModel == null || skin == null) return;
		// Skins whose comp_1629 is class_7920.field_41122 get the slim model, and all others get
		// the wide one.
		class_591 model = skin.comp_1629() == class_7920.field_41122 ? slimModel : wideModel;
		class_2960 texture = skin.comp_1626().comp_3627();
		int[] b = playerBox();
		int x0 = screenX(b[0]), y0 = screenY(b[1]), x1 = screenX(b[2]), y1 = screenY(b[3]);
		if (x1 <= x0 + 8 || y1 <= y0 + 8) return; // box too small to draw into
		// Size factor from the box height: at visScale 1 the box is 182 px tall, giving 0.97 × 182
		// / 2.125 ≈ 83.1.
		float fy = 0.97f * (y1 - y0) / 2.125f;
		float xr = skinXRot, yr = skinYRot;
		// The sway adds up to ±1.8° pitch and ±8° yaw to local copies only, so the spring state in
		// skinXRot/skinYRot is untouched.
		if (!skinDragging) {
			xr += (float) (Math.sin(time * 0.65d) * 1.8d);
			yr += (float) (Math.sin(time * 0.5d) * 8.0d);
		}
		g.method_70854(model, texture, fy, xr, yr, SKIN_PIVOT, x0, y0, x1, y1);
	}

	/**
	 * Check order sets priority: the buttons first, then the open menu ahead of the account and
	 * player boxes, because a menu opened upward overlaps the player box.
	 */
	private String hit(float cx, float cy) {
		int[][] full = fullButtons();
		if (CrescentUi.inside(cx, cy, full[0][0], full[0][1], full[0][2], full[0][3])) return "single";
		if (CrescentUi.inside(cx, cy, full[1][0], full[1][1], full[1][2], full[1][3])) return "multi";
		int[][] half = halfButtons();
		if (CrescentUi.inside(cx, cy, half[0][0], half[0][1], half[0][2], half[0][3])) return "settings";
		if (CrescentUi.inside(cx, cy, half[1][0], half[1][1], half[1][2], half[1][3])) return "customize";
		if (accountMenu) {
			List<CrescentAccounts.Entry> accounts = CrescentAccounts.list(field_22787);
			int[] m = accountMenuBox();
			int ry = m[1], rh = 16;
			for (int i = 0; i < accounts.size(); i++, ry += rh)
				if (CrescentUi.inside(cx, cy, m[0], ry, m[2], ry + rh)) return "acc-" + i;
			// A point in the menu box but on no row, as in the empty list's 16-px box, counts as
			// the account button.
			if (CrescentUi.inside(cx, cy, m[0], m[1], m[2], m[3])) return "account";
		}
		int[] a = accountBox();
		if (CrescentUi.inside(cx, cy, a[0], a[1], a[2], a[3])) return "account";
		int[] p = playerBox();
		if (CrescentUi.inside(cx, cy, p[0], p[1], p[2], p[3])) return "player";
		List<QuickItem> quick = snapshotQuick();
		if (!quick.isEmpty()) {
			int ry = 234, rh = 34;
			for (int i = 0; i < quick.size(); i++, ry += rh + 8)
				if (CrescentUi.inside(cx, cy, 24, ry, 24 + 168, ry + rh)) return "qp-" + i;
		}
		return "";
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubleClick) {
		if (closing) return true; // ignore input while closing
		if (super.method_25402(click, doubleClick)) return true;
		// Only button 0 is handled here; other buttons return false after the superclass has
		// declined.
		if (click.method_74245() != 0) return false;
		// The layout is refreshed so that a click arriving before the next draw maps through the
		// current animation state.
		applyVisualLayout();
		String id = hit(toX(click.comp_4798()), toY(click.comp_4799()));
		pressedId = id;
		if ("player".equals(id)) {
			skinDragging = true;
			// Targets start at the current rotation, so the model does not jump when a drag
			// begins.
			skinTargetX = skinXRot;
			skinTargetY = skinYRot;
			accountMenu = false;
			return true;
		}
		if (id.isEmpty()) {
			// A click on empty canvas closes the account menu and leaves the event unhandled.
			accountMenu = false;
			return false;
		}
		activate(id);
		return true;
	}

	@Override
	public boolean method_25403(class_11909 click, double dx, double dy) {
		if (skinDragging) {
			// drag horizontally to yaw, vertically to drift pitch within ±50°
			skinTargetX = (float) Math.max(-50d, Math.min(50d, skinTargetX - dy * 0.85d));
			// Yaw is unbounded while dragging, for example dx 10 adds 8.5°, and tickSkin wraps it
			// after release.
			skinTargetY += (float)(dx * 0.85d);
			return true;
		}
		return super.method_25403(click, dx, dy);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		// Ending the drag lets the next tickSkin start the spring back to rest.
		pressedId = "";
		skinDragging = false;
		return super.method_25406(click);
	}

	private void leaveTo(class_437 screen) {
		// The menu is closed first, so it is shut when this screen is shown again.
		accountMenu = false;
		field_22787.method_1507(screen);
	}

	private void activate(String id) {
		switch (id) {
			case "single" -> leaveTo(new class_526(this));
			case "multi" -> leaveTo(new class_500(this));
			case "settings" -> leaveTo(new class_429(this, field_22787.field_1690));
			case "customize" -> leaveTo(new CrescentScreen(this));
			case "account" -> accountMenu = !accountMenu;
			default -> {
				// Indices come from the id suffix, so "acc-3" gives 3 and "qp-1" gives 1; ids
				// matching no case or prefix do nothing.
				if (id.startsWith("acc-")) switchAccount(Integer.parseInt(id.substring(4)));
				else if (id.startsWith("qp-")) {
					accountMenu = false;
					openQuick(Integer.parseInt(id.substring(3)));
				}
			}
		}
	}

	private void switchAccount(int index) {
		List<CrescentAccounts.Entry> accounts = CrescentAccounts.list(field_22787);
		if (index < 0 || index >= accounts.size()) return;
		CrescentAccounts.Entry entry = accounts.get(index);
		// Entries with a negative index() only close the menu.
		if (entry.index() < 0) { accountMenu = false; return; }
		CrescentAccounts.SwitchResult result = CrescentAccounts.switchTo(field_22787, entry.index());
		accountMenu = false;
		// Clearing the skin cache makes the next skinTextures call fetch the skin for the newly
		// selected profile.
		skinLookup = null;
		skinOwner = "";
		if (result.ok()) {
			// When the session was not applied, the name is shown with a relaunch hint.
			notice = result.sessionApplied() ? result.name() : result.name() + "  —  relaunch to play";
		} else {
			notice = "Couldn't switch accounts.";
		}
		// The notice stays up for 3.5 seconds.
		noticeUntil = System.nanoTime() + 3_500_000_000L;
	}

	private void openQuick(int index) {
		List<QuickItem> quick = snapshotQuick();
		// The index is checked against a fresh snapshot, because the list may have changed since
		// the hit test.
		if (index < 0 || index >= quick.size()) return;
		QuickItem item = quick.get(index);
		if (item.server != null) {
			class_412.method_36877(this, field_22787,
				class_639.method_2950(item.server.field_3761), item.server, false,
				new class_9112(Map.of(), Map.of(), false));
		} else if (item.world != null) {
			// The world is loaded by its method_248 value with a callback that shows this screen
			// again.
			field_22787.method_41735().method_57784(item.world.method_248(), () -> field_22787.method_1507(this));
		}
	}

	public boolean method_25421() { return false; }
}
