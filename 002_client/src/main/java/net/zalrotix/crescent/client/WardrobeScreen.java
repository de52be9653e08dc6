/*
 * Offers four fixed themes as buttons that store a theme id through
 * CrescentClient.CONFIG.setTheme, plus a Back button to CrescentScreen. Unlike the settings
 * screen, clicks do not rebuild the buttons; the render method reads CONFIG.theme() every frame,
 * so the active theme text updates on the next frame without a rebuild.
 */
package net.zalrotix.crescent.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class WardrobeScreen extends class_437 {
    public WardrobeScreen() {
        super(class_2561.method_43470("Crescent Wardrobe"));
    }

    @Override
    protected void method_25426() {
        method_37067();
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            if (field_22787 != null) field_22787.method_1507(new CrescentScreen());
        }).method_46434(field_22789 - 74, 14, 54, 22).method_46431());

        // Buttons are 24 high and spaced 32 apart in one column at x 30; the text at x 202 sits to
        // the right of their 150-wide span.
        addTheme("Crescent Orange", "crescent", 30, 72);
        addTheme("Midnight Purple", "midnight", 30, 104);
        addTheme("Ice Blue", "ice", 30, 136);
        addTheme("Lime", "lime", 30, 168);
    }

    /**
     * Only the id string is stored; the label is display text.
     */
    private void addTheme(String label, String id, int x, int y) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
            CrescentClient.CONFIG.setTheme(id);
        }).method_46434(x, y, 150, 24).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xF7080A0D);
        graphics.method_25294(0, 0, field_22789, 42, 0xFF0E1115);
        graphics.method_51433(field_22793, "CRESCENT WARDROBE", 20, 15, CrescentClient.accentColor(), true);
        graphics.method_51433(field_22793, "Launcher-synced local visual themes. More cosmetics can be added without changing the core menu.", 30, 52, 0xFF8B929D, false);
        String active = CrescentClient.CONFIG.theme();
        graphics.method_51433(field_22793, "Active theme: " + active, 202, 80, CrescentClient.accentColor(), true);
        graphics.method_51433(field_22793, "Themes change Crescent UI/HUD accent styling locally.", 202, 100, 0xFF7F8792, false);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override public boolean method_25421() { return false; }
}
