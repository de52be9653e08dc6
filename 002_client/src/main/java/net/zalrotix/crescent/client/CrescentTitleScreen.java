/*
 * Title menu that lays out six fixed entries in a column whose position scales with the window
 * size, slides them into place over the first 0.68 seconds, and sends a left click on an entry to
 * an action chosen by its index in ITEMS. Rendering and click handling both take the layout from
 * navX, navY and itemGap, so the click areas line up with the drawn rows. The click test uses each
 * row's resting position, not its animated one. The hovered index is recomputed on every frame
 * from the mouse position. select sets a notice string and an expiry timestamp, and rendering
 * shows that notice until the deadline passes.
 */
package net.zalrotix.crescent.client;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;

public final class CrescentTitleScreen extends class_437 {
    /**
     * Order matters: select maps each index to its action, so reordering or inserting an entry
     * here changes what a click does.
     */
    private static final String[] ITEMS = {
            "Singleplayer", "Multiplayer", "Accounts", "Customize", "Settings", "Quit"
    };
    /**
     * Creation time in nanoseconds; every animation phase t is measured from here, so the slide-in
     * plays once per screen instance.
     */
    private final long opened = System.nanoTime();
    private String notice = "";
    /**
     * Deadline compared against System.nanoTime() readings, not wall-clock time.
     */
    private long noticeUntil = 0L;
    private int hovered = -1;

    public CrescentTitleScreen() { super(class_2561.method_43470("Crescent Client")); }

    @Override protected void method_25426() { method_37067(); }
    /**
     * Column centre is 44% of the width on windows narrower than 580 px, else 50%; e.g. width 500
     * gives 220, width 800 gives 400.
     */
    private int navX() { return (int)(this.field_22789 * (this.field_22789 < 580 ? 0.44 : 0.50)); }
    private int navY() { return (int)(this.field_22790 * 0.56); }
    /**
     * Row spacing is 5.2% of the height but never under 21; height 300 gives 15, raised to 21,
     * while height 600 gives 31.
     */
    private int itemGap() { return Math.max(21, (int)(this.field_22790 * 0.052)); }

    @Override public void method_25394(class_332 g, int mx, int my, float pt) {
        double t = (System.nanoTime() - this.opened) / 1_000_000_000.0;
        CrescentVisuals.backdrop(g, this.field_22789, this.field_22790, false, t);
        // ease-out cubic slide-in of the menu items
        double reveal = Math.min(1.0, t / 0.68); reveal = 1 - Math.pow(1 - reveal, 3);

        g.method_51433(this.field_22793, "CRESCENT", 20, 18, 0xFFF4F1FF, true);
        g.method_51433(this.field_22793, "CLIENT  /  1.21.11", 20, 32, 0xFFA65AC3, false);
        g.method_25294(20, 48, 79, 50, CrescentVisuals.ACCENT);

        int x = navX();
        CrescentVisuals.clock(g, this.field_22793, x, (int)(this.field_22790 * 0.28), 5.2f);
        g.method_25300(this.field_22793, "CRESCENT CLIENT  /  FREE EDITION", x, (int)(this.field_22790 * 0.47), 0xFFAEA6D3);

        // Reset before the loop so it stays -1 when no row is under the cursor.
        this.hovered = -1;
        int y0 = navY();
        for (int i = 0; i < ITEMS.length; i++) {
            int cy = y0 + i * itemGap();
            // Drawn offset falls from 22 px to 0 as reveal reaches 1; at t = 0.34 s reveal is 1 -
            // 0.5^3 = 0.875, so the offset is (int)2.75 = 2.
            int yy = cy + (int)((1 - reveal) * 22);
            // Hit box is 190 px wide and spans cy-6 to cy+15 around the resting row, the same
            // bounds method_25402 tests.
            boolean hover = mx >= x - 95 && mx <= x + 95 && my >= cy - 6 && my <= cy + 15;
            if (hover) this.hovered = i;
            if (hover) {
                g.method_25294(x - 88, yy - 4, x + 88, yy + 15, 0x55454A70);
                g.method_25294(x - 88, yy - 4, x - 86, yy + 15, CrescentVisuals.ACCENT);
            }
            g.method_25300(this.field_22793, ITEMS[i], x, yy, hover ? CrescentVisuals.WHITE : 0xFFB0B5C5);
        }

        // Pixel unit for the avatar is height/51 clamped to 3..10; height 480 gives 9.
        int unit = Math.max(3, Math.min(10, this.field_22790 / 51));
        int avatarX = (int)(this.field_22789 * (this.field_22789 < 580 ? 0.81 : 0.78));
        int avatarY = Math.max(26, (int)(this.field_22790 * 0.22));
        CrescentVisuals.avatar(g, this.field_22787, avatarX, avatarY, unit, t, mx);
        // Name label goes 22 px below the figure's 32 units of height, but no lower than 24 px
        // above the bottom edge.
        g.method_25300(this.field_22793, this.field_22787.method_1548().method_1676(), avatarX,
                Math.min(this.field_22790 - 24, avatarY + 32 * unit + 22), 0xFFCEC5EC);

        if (System.nanoTime() < this.noticeUntil) {
            int y = this.field_22790 - 56;
            g.method_25294(this.field_22789 / 2 - 166, y - 7, this.field_22789 / 2 + 166, y + 20, 0xEE20263A);
            g.method_25300(this.field_22793, this.notice, this.field_22789 / 2, y + 2, CrescentVisuals.WHITE);
        }

        g.method_51433(this.field_22793, "CRESCENT CLIENT  •  FABRIC 1.21.11", 17, this.field_22790 - 19, 0xFF686F85, false);
        g.method_51433(this.field_22793, "RIGHT SHIFT  •  IN-GAME MODULES", Math.max(16, this.field_22789 - 220), this.field_22790 - 19, 0xFF686F85, false);
        super.method_25394(g, mx, my, pt);
    }

    @Override public boolean method_25402(class_11909 e, boolean dbl) {
        if (super.method_25402(e, dbl)) return true;
        // Only button 0 selects; any other button is reported as unhandled.
        if (e.method_74245() != 0) return false;
        int x = navX(), y0 = navY();
        for (int i = 0; i < ITEMS.length; i++) {
            int y = y0 + i * itemGap();
            // Un-animated row positions are used, so a click during the slide-in hits the row
            // where it will settle.
            if (e.comp_4798() >= x - 95 && e.comp_4798() <= x + 95 && e.comp_4799() >= y - 6 && e.comp_4799() <= y + 15) {
                select(i); return true;
            }
        }
        return false;
    }

    private void select(int action) {
        switch (action) {
            case 0 -> this.field_22787.method_1507(new class_526(this));
            case 1 -> this.field_22787.method_1507(new class_500(this));
            // Only action that stays on this screen: it sets the notice and a deadline 4 seconds
            // (4e9 ns) ahead for the render branch to show.
            case 2 -> { this.notice = "Switch Microsoft accounts in the Crescent launcher."; this.noticeUntil = System.nanoTime() + 4_000_000_000L; }
            case 3 -> this.field_22787.method_1507(new CrescentScreen(this));
            case 4 -> this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690));
            case 5 -> this.field_22787.method_1592();
        }
    }

    @Override public boolean method_25404(class_11908 e) {
        return super.method_25404(e);
    }
    @Override public boolean method_25421() { return false; }
}
