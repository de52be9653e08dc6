/*
 * Shows a screen for saving, loading and deleting named config profiles through
 * CrescentClient.CONFIG, with a name box and Save button on top and a Load/Delete button pair for
 * each of the first nine profiles. Every button sets the status text and calls refreshList, which
 * rebuilds all widgets by running method_25426 again and keeps the typed name. method_25394 reads
 * the profile list again each frame and draws the row backgrounds, names and status under the
 * widgets that method_25426 placed.
 */
package net.zalrotix.crescent.client;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    private class_342 nameBox;
    private String status = "";

    public ConfigScreen() {
        super(class_2561.method_43470("Crescent Configs"));
    }

    @Override
    protected void method_25426() {
        // Runs before any widget is added, because refreshList calls this whole method again to
        // rebuild the screen.
        method_37067();
        nameBox = new class_342(this.field_22793, 24, 52, 220, 24, class_2561.method_43470("Config name"));
        nameBox.method_47404(class_2561.method_43470("Config name"));
        method_37063(nameBox);

        method_37063(class_4185.method_46430(class_2561.method_43470("Save Current"), button -> {
            String name = nameBox.method_1882();
            // The status shows the typed name, not the cleaned file name, so "My PvP!" reports
            // "Saved My PvP!" while the file is "My PvP.json". A name that cleans to nothing, or a
            // failed write, gives the error text.
            status = CrescentClient.CONFIG.saveProfile(name, CrescentClient.MODULES) ? "Saved " + name : "Enter a valid config name";
            refreshList();
        }).method_46434(252, 52, 100, 24).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            if (field_22787 != null) field_22787.method_1507(new CrescentScreen());
        }).method_46434(field_22789 - 74, 14, 54, 22).method_46431());

        int y = 94;
        // Rows start at y 94 and step by 30, so the ninth pair sits at y 334. Each lambda captures
        // its own profile value, so every button acts on the row it belongs to.
        for (String profile : CrescentClient.CONFIG.profiles().stream().limit(9).toList()) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Load"), button -> {
                status = CrescentClient.CONFIG.loadProfile(profile, CrescentClient.MODULES) ? "Loaded " + profile : "Could not load " + profile;
                refreshList();
            }).method_46434(field_22789 - 146, y, 52, 22).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
                // deleteProfile reports nothing back, so "Deleted" is shown even when no file was
                // removed.
                CrescentClient.CONFIG.deleteProfile(profile);
                status = "Deleted " + profile;
                refreshList();
            }).method_46434(field_22789 - 88, y, 64, 22).method_46431());
            y += 30;
        }
    }

    private void refreshList() {
        // nameBox is null only before the first build.
        String value = nameBox == null ? "" : nameBox.method_1882();
        // The rebuild creates a new nameBox, so the saved text is written into it afterwards.
        method_25426();
        if (nameBox != null) nameBox.method_1852(value);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.method_25294(0, 0, field_22789, field_22790, 0xF7080A0D);
        guiGraphics.method_25294(0, 0, field_22789, 42, 0xFF0E1115);
        guiGraphics.method_51433(this.field_22793, "CRESCENT CONFIGS", 20, 15, CrescentClient.accentColor(), true);
        guiGraphics.method_51433(this.field_22793, "Save and switch complete module/HUD profiles.", 24, 80, 0xFF8B929D, false);

        // Starts 4 pixels below the button row's y of 94, so the background drawn from y - 5 to y
        // + 20 (93 to 118) frames the 22-pixel buttons at 94 to 116.
        int y = 98;
        // Uses the same sort order and limit of nine as method_25426, so each drawn name lines up
        // with its buttons.
        List<String> profiles = CrescentClient.CONFIG.profiles().stream().limit(9).toList();
        if (profiles.isEmpty()) {
            guiGraphics.method_51433(this.field_22793, "No saved configs yet.", 24, 112, 0xFF6F7782, false);
        } else {
            for (String profile : profiles) {
                guiGraphics.method_25294(24, y - 5, field_22789 - 158, y + 20, 0xFF12161B);
                guiGraphics.method_51433(this.field_22793, profile, 36, y + 3, 0xFFF3F5F7, true);
                y += 30;
            }
        }
        if (!status.isEmpty()) {
            guiGraphics.method_51433(this.field_22793, status, 24, field_22790 - 28, CrescentClient.accentColor(), false);
        }
        // Called last so the widgets are drawn over the backgrounds painted above.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
