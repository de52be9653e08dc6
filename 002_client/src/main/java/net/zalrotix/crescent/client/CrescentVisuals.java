/*
 * Static drawing helpers shared by the menu screens: an animated backdrop, a large clock with a
 * date line, and a player figure built from skin texture regions. Each helper takes the time t in
 * seconds from its caller, so motion follows the caller's clock and the helpers keep no animation
 * state. The only shared state is a cached skin lookup keyed by the current account name. skin
 * rebuilds that lookup when the name changes and takes the class_1068.method_52854 result instead
 * when the lookup returns null or throws.
 */
package net.zalrotix.crescent.client;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1068;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_8685;

public final class CrescentVisuals {
    public static final int WHITE = 0xFFF7F8FF;
    public static final int MUTED = 0xFF9BA3BA;
    public static final int ACCENT = 0xFFFF936B;
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.ENGLISH);
    /**
     * Account name the cached lookup was built for; a mismatch with the current name forces a new
     * lookup.
     */
    private static String skinOwner;
    /**
     * Supplier queried on every avatar draw; a null result is replaced by class_1068.method_52854
     * in skin.
     */
    private static Supplier<class_8685> lookup;
    private CrescentVisuals() {}

    public static void backdrop(class_332 g, int w, int h, boolean inGame, double t) {
        if (inGame) {
            g.method_25294(0, 0, w, h, 0xAE070B19);
            g.method_25296(0, 0, w, h, 0x70090B1B, 0xB80B1022);
        } else {
            g.method_25296(0, 0, w, h, 0xFF090C18, 0xFF101629);
            // slow pulsing aurora bands
            for (int y = 0; y < h; y += 4) {
                // k swings between 0 and 1 with a period of about 16.5 s (2π/0.38) and does not
                // depend on y, so all bands pulse together.
                double k = 0.5 + 0.5 * Math.sin(t * 0.38);
                // Distance from a centre line at 72% of the height, divided by that same value;
                // with h = 500 the centre is 360 and y = 0 gives edge 1 and alpha 0. max(1, ...)
                // guards a zero height.
                double edge = Math.abs(y - h * 0.72) / Math.max(1, h * 0.72);
                int a = (int)(28 * k * (1 - Math.min(1, edge)));
                // Alpha goes in the top byte over a fixed RGB, and the bands start one fifth of
                // the way across.
                g.method_25294(w / 5, y, w, y + 4, (a << 24) | 0x33295C);
            }
        }
        // tiny drifting dust particles
        for (int i = 0; i < 30; i++) {
            // Each of the 30 particles gets one of 7 speeds from 0.4 to 0.85 and a phase offset of
            // 0.9 per index.
            double p = t * (0.4 + i % 7 * 0.075) + i * 0.9;
            // Base position is a fixed scatter from the index wrapped into the width, with max(1,
            // w) keeping floorMod off zero; the sine adds up to ±8 px of sway.
            int x = (int)(Math.floorMod(i * 197 + 77, Math.max(1, w)) + Math.sin(p) * 8);
            int y = (int)(Math.floorMod(i * 113 + 21, Math.max(1, h)) - Math.sin(p * 1.6) * 10);
            // Alpha ranges from 18 to 58.
            int alpha = (int)(18 + 40 * (0.5 + .5 * Math.sin(p * 1.4)));
            g.method_25294(x, y, x + 2, y + 2, (alpha << 24) | 0xD7CFFF);
        }
        g.method_25294(0, 0, w, 1, 0x553B365E);
    }

    public static void clock(class_332 g, class_327 f, int x, int y, float scale) {
        var now = LocalDateTime.now();
        // Scaling happens inside a pushed matrix so only the time text is enlarged; popping before
        // the date keeps it at normal size.
        g.method_51448().pushMatrix();
        g.method_51448().translate(x, y); g.method_51448().scale(scale, scale);
        g.method_25300(f, now.format(CLOCK), 0, 0, WHITE);
        g.method_51448().popMatrix();
        // Date sits under the scaled time, 9 * scale plus 7 px down; scale 5.2 gives (int)46.8 + 7
        // = 53.
        g.method_25300(f, now.format(DATE), x, y + (int)(9 * scale) + 7, MUTED);
    }

    private static class_2960 skin(class_310 mc) {
        try {
            String name = mc.method_1548().method_1676();
            // Lookup is rebuilt only when none exists or the account name changed, so each frame
            // reuses one supplier.
            if (lookup == null || !Objects.equals(name, skinOwner)) {
                skinOwner = name;
                lookup = mc.method_1582().method_73544(mc.method_53462(), false);
            }
            class_8685 assets = lookup.get();
            if (assets == null) assets = class_1068.method_52854(mc.method_53462());
            return assets.comp_1626().comp_3627();
        } catch (RuntimeException ignored) {
            return class_1068.method_52854(mc.method_53462()).comp_1626().comp_3627();
        }
    }

    private static void part(class_332 g, class_2960 texture, int x, int y, int width, int height, int u, int v, int textureWidth, int textureHeight) {
        // draws a region of the 64x64 skin texture scaled to the given on-screen size
        g.method_25302(class_10799.field_56883, texture, x, y, u, v, width, height, textureWidth, textureHeight, 64, 64);
    }

    public static void avatar(class_332 g, class_310 mc, int cx, int top, int unit, double t, double mx) {
        var tex = skin(mc);
        // Heights keep the 8:12:12 head, torso and leg ratio of the skin layout, scaled by unit.
        int head = 8 * unit, torso = 12 * unit, leg = 12 * unit;
        // Vertical bob of up to 0.6 unit.
        int y = top + (int)(Math.sin(t * 1.7) * unit * 0.6);
        // Head leans toward the mouse by 1.5% of its horizontal distance from cx (200 px gives 3
        // px); body and limbs stay anchored at cx.
        int x = cx - head / 2 + (int)((mx - cx) * 0.015);
        int shadowY = y + head + torso + leg + unit / 3;
        int shadowWidth = (int)(head * 1.6);
        for (int i = 0; i < 6; i++) {
            // Six 1-px rows whose width grows with sin((i+1)π/14), from about 0.22 to 0.97 of
            // shadowWidth.
            int span = (int)(shadowWidth * Math.sin((i + 1) * Math.PI / 14) / 2);
            g.method_25294(cx - span, shadowY + i, cx + span, shadowY + i + 1, 0x444E456B);
        }
        g.method_25294(x + 1, y + unit + 2, x + head + 4, y + head + torso + leg + 4, 0x33000000);
        int body = y + head, legTop = body + torso, side = head / 2;
        // Each limb takes two skin regions drawn into the same rectangle, the second over the
        // first.
        part(g, tex, cx - side, legTop, side, leg, 4, 20, 4, 12);
        part(g, tex, cx, legTop, side, leg, 20, 52, 4, 12);
        part(g, tex, cx - side, legTop, side, leg, 4, 36, 4, 12);
        part(g, tex, cx, legTop, side, leg, 4, 52, 4, 12);
        // Arms move in opposite directions by up to 0.8 unit.
        int swing = (int)(Math.sin(t * 1.1) * unit * .8);
        part(g, tex, cx - head, body + swing, side, torso, 44, 20, 4, 12);
        part(g, tex, cx + side, body - swing, side, torso, 36, 52, 4, 12);
        part(g, tex, cx - head, body + swing, side, torso, 44, 36, 4, 12);
        part(g, tex, cx + side, body - swing, side, torso, 52, 52, 4, 12);
        part(g, tex, cx - side, body, head, torso, 20, 20, 8, 12);
        part(g, tex, cx - side, body, head, torso, 20, 36, 8, 12);
        // Head is drawn last so it covers the top of the torso, with its second region on top.
        part(g, tex, x, y, head, head, 8, 8, 8, 8);
        part(g, tex, x, y, head, head, 40, 8, 8, 8);
    }
}
