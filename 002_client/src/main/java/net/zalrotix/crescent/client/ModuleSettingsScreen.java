/*
 * Shows one module's name and description with an on/off button, a few setting buttons chosen by
 * the module's id, and a reset button. Each click writes to CrescentClient.CONFIG or toggles the
 * module and then calls method_25426 again, which runs method_37067 and re-adds every button, so
 * labels and captured values are read fresh from the config. The fallbacks passed when reading
 * settings match the values resetKnownSettings writes, and the two have to be changed together.
 */
package net.zalrotix.crescent.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ModuleSettingsScreen extends class_437 {
    private final CrescentModule module;
    /**
     * Feedback line drawn near the bottom; while it is empty nothing is drawn.
     */
    private String status = "";

    public ModuleSettingsScreen(CrescentModule module) {
        super(class_2561.method_43470("Crescent Module Settings"));
        this.module = module;
    }

    @Override
    protected void method_25426() {
        method_37067();
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            if (field_22787 != null) field_22787.method_1507(new CrescentScreen());
        }).method_46434(field_22789 - 74, 14, 54, 22).method_46431());
        // Toggling is saved through CrescentClient.save at once, then the screen is rebuilt so
        // this button's label flips between Enabled and Disabled.
        method_37063(class_4185.method_46430(class_2561.method_43470(module.enabled() ? "Enabled" : "Disabled"), button -> {
            module.toggle();
            CrescentClient.save();
            status = module.enabled() ? "Module enabled" : "Module disabled";
            method_25426();
        }).method_46434(24, 72, 116, 24).method_46431());

        // Setting rows start below the toggle button and each row advances y by 34; the crosshair
        // modules take two rows.
        int y = 112;
        if (module.id().equals("zoom")) {
            addCycleButton("Zoom FOV", "fov", new int[]{15, 20, 30, 40, 50}, 30, y);
            y += 34;
        }
        if (module.id().equals("time_changer")) {
            addCycleButton("Time", "mode", new String[]{"day", "sunset", "night"}, "day", y);
            y += 34;
        }
        if (module.id().equals("weather_changer")) {
            addCycleButton("Weather", "mode", new String[]{"clear", "rain", "thunder"}, "clear", y);
            y += 34;
        }

        if (module.id().equals("crosshair") || module.id().equals("crosshair_addons")) {
            addCycleButton("Crosshair Color", "color", new String[]{"crescent", "white", "red", "green", "blue"}, "crescent", y);
            y += 34;
            // chroma is captured at build time and the handler writes its inverse, which is only
            // correct because the rebuild right after gives the next click a fresh value.
            boolean chroma = CrescentClient.CONFIG.booleanSetting(module.id(), "chroma", false);
            method_37063(class_4185.method_46430(class_2561.method_43470("Chroma: " + (chroma ? "ON" : "OFF")), button -> {
                CrescentClient.CONFIG.setSetting(module.id(), "chroma", !chroma);
                method_25426();
            }).method_46434(24, y, 160, 24).method_46431());
            y += 34;
        }

        if (module.id().equals("fullbright")) {
            addCycleButton("Brightness", "strength", new int[]{50, 65, 80, 100}, 100, y);
            y += 34;
        }

        if (module.id().equals("watermark") || module.id().equals("fps") || module.id().equals("keystrokes")) {
            boolean shadow = CrescentClient.CONFIG.booleanSetting(module.id(), "shadow", true);
            method_37063(class_4185.method_46430(class_2561.method_43470("Text Shadow: " + (shadow ? "ON" : "OFF")), button -> {
                CrescentClient.CONFIG.setSetting(module.id(), "shadow", !shadow);
                method_25426();
            }).method_46434(24, y, 160, 24).method_46431());
            y += 34;
        }

        // Placed at y + 8 or 54 above field_22790, whichever is lower on screen; for zoom y ends
        // at 146, so with field_22790 at 240 the button sits at 186.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset Settings"), button -> {
            resetKnownSettings();
            status = "Settings reset";
            method_25426();
        }).method_46434(24, Math.max(y + 8, field_22790 - 54), 140, 24).method_46431());
    }

    /**
     * Advances to the entry after the stored value, wrapping at the end: for zoom 30 becomes 40
     * and 50 becomes 15. A stored value not in the array, such as 35, restarts at values[0].
     */
    private void addCycleButton(String label, String key, int[] values, int fallback, int y) {
        int current = CrescentClient.CONFIG.intSetting(module.id(), key, fallback);
        method_37063(class_4185.method_46430(class_2561.method_43470(label + ": " + current), button -> {
            int next = values[0];
            for (int i = 0; i < values.length; i++) {
                if (values[i] == current) {
                    next = values[(i + 1) % values.length]; break;
                }
            }
            CrescentClient.CONFIG.setSetting(module.id(), key, next);
            method_25426();
        }).method_46434(24, y, 180, 24).method_46431());
    }

    /**
     * Matching ignores case, and an unmatched stored value counts as index 0, so it advances to
     * values[1]: night becomes day, but an unknown time mode becomes sunset rather than the first
     * entry.
     */
    private void addCycleButton(String label, String key, String[] values, String fallback, int y) {
        String current = CrescentClient.CONFIG.stringSetting(module.id(), key, fallback);
        method_37063(class_4185.method_46430(class_2561.method_43470(label + ": " + current), button -> {
            int index = 0;
            for (int i = 0; i < values.length; i++) {
                if (values[i].equalsIgnoreCase(current)) {
                    index = i; break;
                }
            }
            CrescentClient.CONFIG.setSetting(module.id(), key, values[(index + 1) % values.length]);
            method_25426();
        }).method_46434(24, y, 180, 24).method_46431());
    }

    /**
     * Writes the same defaults used as fallbacks in method_25426; modules without settings here
     * fall to the empty default branch and keep their config.
     */
    private void resetKnownSettings() {
        switch (module.id()) {
            case "zoom" -> CrescentClient.CONFIG.setSetting(module.id(), "fov", 30);
            case "time_changer" -> CrescentClient.CONFIG.setSetting(module.id(), "mode", "day");
            case "weather_changer" -> CrescentClient.CONFIG.setSetting(module.id(), "mode", "clear");
            case "crosshair", "crosshair_addons" -> {
                CrescentClient.CONFIG.setSetting(module.id(), "color", "crescent");
                CrescentClient.CONFIG.setSetting(module.id(), "chroma", false);
            }
            case "fullbright" -> CrescentClient.CONFIG.setSetting(module.id(), "strength", 100);
            case "watermark", "fps", "keystrokes" -> CrescentClient.CONFIG.setSetting(module.id(), "shadow", true);
            default -> {}
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Background, header strip and text are drawn before the superclass call, so anything the
        // superclass draws lands on top of them.
        graphics.method_25294(0, 0, field_22789, field_22790, 0xF7080A0D);
        graphics.method_25294(0, 0, field_22789, 42, 0xFF0E1115);
        graphics.method_51433(field_22793, "CRESCENT MODULE SETTINGS", 20, 15, CrescentClient.accentColor(), true);
        graphics.method_51433(field_22793, module.name(), 24, 50, 0xFFF4F6F8, true);
        graphics.method_51433(field_22793, module.description(), 24, 61, 0xFF8D949F, false);
        if (!status.isEmpty()) graphics.method_51433(field_22793, status, 24, field_22790 - 24, CrescentClient.accentColor(), false);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
