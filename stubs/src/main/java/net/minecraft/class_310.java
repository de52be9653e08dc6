// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the one client, its window,
// options, open screen, session, and the player, world and network handler while in a world.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_1297 field_1692;
    public class_239 field_1765;
    public final class_11633 field_61504 = new class_11633();
    private class_320 field_1726;
    private final class_1041 window = new class_1041();
    private final class_32 levelStorage = new class_32();
    private class_634 networkHandler;
    public int fps = 60;
    public boolean running = true;

    private class_310() {
        String name = "Player";
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        field_1726 = new class_320(name, id, "", Optional.empty(), Optional.empty());
    }

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Null closes the screen; outside a world the title screen then shows, as in the game. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.width, window.height);
    }

    /** Enters a world: the player, world and network handler are made and the screen closes. */
    public void joinWorld() {
        field_1724 = new class_746(field_1726.method_1676(), field_1726.uuid());
        field_1687 = new class_638();
        networkHandler = new class_634(field_1724.method_5667());
        method_1507(null);
    }

    /** Leaves the world: all that belonged to it is dropped and the title screen shows. */
    public void leaveWorld() {
        field_1724 = null;
        field_1687 = null;
        networkHandler = null;
        field_1692 = null;
        field_1765 = null;
        method_1507(new class_442());
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return fps;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_320 method_1548() {
        return field_1726;
    }

    public GameProfile method_53462() {
        return new GameProfile(field_1726.uuid(), field_1726.method_1676());
    }

    public class_1071 method_1582() {
        return new class_1071();
    }

    public void method_1592() {
        running = false;
    }

    public class_32 method_1586() {
        return levelStorage;
    }

    public class_5599 method_31974() {
        return new class_5599();
    }

    public class_7196 method_41735() {
        return new class_7196(this);
    }
}
