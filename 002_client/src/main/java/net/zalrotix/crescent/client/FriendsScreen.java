/*
 * Screen for editing the friends list held in CrescentClient.CONFIG, with a name field and add
 * button, a back button, and one remove button per listed name. Remove buttons and drawn rows both
 * cover only the first 10 friends and share a 30 px pitch, buttons from y 94 and rows from 98, so
 * each button lines up with its row. Every change calls refreshList, which reruns method_25426 to
 * re-add the widgets and carries the typed text across.
 */
package net.zalrotix.crescent.client;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class FriendsScreen extends class_437 {
    private class_342 nameBox;
    /**
     * Result of the last action, drawn at the bottom once non-empty; being a field, it survives
     * refreshList.
     */
    private String status = "";
    public FriendsScreen() { super(class_2561.method_43470("Crescent Friends")); }

    @Override protected void method_25426() {
        method_37067();
        nameBox = new class_342(field_22793, 24, 52, 220, 24, class_2561.method_43470("Minecraft username"));
        nameBox.method_47404(class_2561.method_43470("Minecraft username"));
        method_37063(nameBox);
        method_37063(class_4185.method_46430(class_2561.method_43470("Add Friend"), b -> {
            String value = nameBox.method_1882();
            // The boolean from addFriend picks the message; the failure text does not tell a
            // duplicate from an invalid name.
            status = CrescentClient.CONFIG.addFriend(value) ? "Added " + value : "Already added or invalid";
            refreshList();
        }).method_46434(252, 52, 92, 24).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> {
            // Back opens a new CrescentScreen with no arguments.
            if (field_22787 != null) field_22787.method_1507(new CrescentScreen());
        }).method_46434(field_22789 - 74, 14, 54, 22).method_46431());
        int y = 94;
        // Each lambda captures its own friend, so every button removes the name it was built for.
        for (String friend : CrescentClient.CONFIG.friends().stream().limit(10).toList()) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Remove"), b -> {
                CrescentClient.CONFIG.removeFriend(friend);
                status = "Removed " + friend;
                refreshList();
            }).method_46434(field_22789 - 92, y, 68, 22).method_46431());
            y += 30;
        }
    }

    private void refreshList() {
        // Text is read before method_25426 assigns a new nameBox, then written into the new field.
        String value = nameBox == null ? "" : nameBox.method_1882();
        method_25426();
        if (nameBox != null) nameBox.method_1852(value);
    }

    @Override public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0xF7080A0D);
        g.method_25294(0, 0, field_22789, 42, 0xFF0E1115);
        g.method_51433(field_22793, "CRESCENT FRIENDS", 20, 15, CrescentClient.accentColor(), true);
        g.method_51433(field_22793, "Local friends list used by Crescent UI features.", 24, 80, 0xFF8B929D, false);
        int y = 98;
        List<String> friends = CrescentClient.CONFIG.friends().stream().limit(10).toList();
        // An empty list draws only this line in place of the rows.
        if (friends.isEmpty()) g.method_51433(field_22793, "No friends added.", 24, 112, 0xFF6F7782, false);
        else for (var friend : friends) {
            g.method_25294(24, y - 5, field_22789 - 104, y + 20, 0xFF12161B);
            g.method_51433(field_22793, friend, 36, y + 3, 0xFFF3F5F7, true);
            y += 30;
        }
        if (!status.isEmpty()) g.method_51433(field_22793, status, 24, field_22790 - 28, CrescentClient.accentColor(), false);
        super.method_25394(g, mouseX, mouseY, delta);
    }
    @Override public boolean method_25421() { return false; }
}
