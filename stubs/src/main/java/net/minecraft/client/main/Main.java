// The stand-in game's start. It does the game's part and no more: in the working directory (the
// game dir) it starts each client entrypoint named by a fabric.mod.json on the class path, shows
// the vanilla title screen, then runs one command a line from standard input (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_11631;
import net.minecraft.class_11635;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_34;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_638;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Map<String, class_1792> ITEMS = Map.of(
            "end_crystal", class_1802.field_8301, "respawn_anchor", class_1802.field_23141,
            "glowstone", class_1802.field_8801, "totem_of_undying", class_1802.field_8288,
            "tnt_minecart", class_1802.field_8069, "bow", class_1802.field_8102, "shield", class_1802.field_8255);
    private static final Map<String, Integer> KEYS = Map.of("ESCAPE", GLFW.GLFW_KEY_ESCAPE, "ENTER", GLFW.GLFW_KEY_ENTER,
            "TAB", GLFW.GLFW_KEY_TAB, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "SPACE", GLFW.GLFW_KEY_SPACE,
            "LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT, "RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT);
    private static double mouseX;
    private static double mouseY;

    private Main() {
    }

    /**
     * The arguments are ignored here, whereas Minecraft's Main parses them as launch options such
     * as the game directory and the username.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && execute(line, System.out)) {
        }
    }

    /** Starts every client entrypoint of every fabric.mod.json on the class path, then shows the title screen. */
    public static void start() throws IOException {
        // Only each mod's client entrypoints are started, by plain reflection; in the game Fabric
        // Loader does this, not Minecraft's Main, and it runs the main entrypoints first.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (InputStream stream = url.openStream()) {
                mod = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot start entrypoint " + name, e);
                }
            }
        }
        CLIENT.method_1507(new class_442());
    }

    /** Runs one command; false once the game should stop. */
    public static boolean execute(String line, PrintStream out) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { }
                case "size" -> {
                    CLIENT.method_22683().width = Integer.parseInt(a[1]);
                    CLIENT.method_22683().height = Integer.parseInt(a[2]);
                    if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25423(CLIENT, CLIENT.method_22683().width, CLIENT.method_22683().height);
                }
                case "join" -> CLIENT.joinWorld();
                case "leave" -> CLIENT.leaveWorld();
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "frame" -> {
                    for (class_332.Call call : frame().calls) {
                        if (call.op().equals("text") || (a.length > 1 && a[1].equals("all"))) out.println(call);
                    }
                }
                case "screen" -> out.println(CLIENT.field_1755 == null ? "none" : CLIENT.field_1755.getClass().getName());
                case "key" -> key(keyCode(a[1]));
                case "hold", "release" -> class_304.setKeyPressed(keyCode(a[1]), a[0].equals("hold"));
                case "click", "press", "drag", "up" -> mouse(a);
                case "scroll" -> screen().method_25401(mouseX = Double.parseDouble(a[1]), mouseY = Double.parseDouble(a[2]), 0.0D, Double.parseDouble(a[3]));
                case "type" -> line.stripLeading().replaceFirst("^type ?", "").codePoints().forEach(c -> screen().method_25400(new class_11905(c)));
                case "fps" -> CLIENT.fps = Integer.parseInt(a[1]);
                case "ping" -> CLIENT.method_1562().method_2871(player().method_5667()).latency = Integer.parseInt(a[1]);
                case "time" -> world().method_29089(world().method_75260(), Long.parseLong(a[1]), false);
                case "player" -> player(a);
                case "give" -> give(a);
                case "effect" -> player().effects.add(new class_1293(new class_6880<>(new class_1291(a[1])), (int) Math.round(Double.parseDouble(a[2]) * 20)));
                case "use" -> player().useTicks = Integer.parseInt(a[1]);
                case "target" -> target(a);
                case "block" -> block(a);
                // Only the callback runs, and its result is dropped with no attack after it; with
                // Fabric API in the game, a result other than PASS stops the vanilla attack.
                case "attack" -> AttackEntityCallback.EVENT.invoker().interact(player(), world(), class_1268.field_5808, CLIENT.field_1692, null);
                case "kill" -> ((class_1309) CLIENT.field_1692).health = 0.0F;
                case "particles" -> {
                    Map<String, Integer> counts = new TreeMap<>();
                    for (class_2394 particle : world().particles) counts.merge(particle.name(), 1, Integer::sum);
                    world().particles.clear();
                    if (counts.isEmpty()) out.println("none");
                    counts.forEach((name, count) -> out.println(name + " " + count));
                }
                case "options" -> options(out);
                case "server" -> class_641.SAVED.add(new class_642(a[1], a[2]));
                case "world" -> CLIENT.method_1586().worlds.add(new class_34(a[1], Long.parseLong(a[2])));
                case "quit" -> CLIENT.running = false;
                default -> throw new IllegalArgumentException("unknown command");
            }
        } catch (RuntimeException e) {
            out.println("error: " + line.trim() + ": " + (e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage()));
        }
        return CLIENT.running;
    }

    /** N client ticks at the game's pace of 20 a second. */
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Only the end-of-tick event fires, unlike the game, where Fabric API also fires
            // START_CLIENT_TICK each tick and the client and world tick in between.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** One frame: the HUD elements (in a world; they check F1 themselves), then the open screen. */
    public static class_332 frame() {
        class_332 graphics = new class_332();
        if (CLIENT.field_1687 != null && CLIENT.field_1724 != null) {
            for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.render(graphics, new class_9779());
        }
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25394(graphics, (int) mouseX, (int) mouseY, 0.0F);
        return graphics;
    }

    /** A key press goes to the open screen; with none, bound keys count it and F1 hides the HUD. */
    public static void key(int code) {
        if (CLIENT.field_1755 != null) {
            CLIENT.field_1755.method_25404(new class_11908(code));
            return;
        }
        if (code == GLFW.GLFW_KEY_F1) CLIENT.field_1690.field_1842 = !CLIENT.field_1690.field_1842;
        class_304.onKeyPressed(code);
    }

    /** A GLFW key name: a letter, a digit, F1..F12 or one of KEYS. */
    private static int keyCode(String name) {
        String key = name.toUpperCase(Locale.ROOT);
        if (key.matches("[A-Z0-9]")) return key.charAt(0);
        if (key.matches("F([1-9]|1[0-2])")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(key.substring(1)) - 1;
        Integer code = KEYS.get(key);
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return code;
    }

    private static void mouse(String[] a) {
        double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
        class_11909 click = new class_11909(x, y, a.length > 3 ? Integer.parseInt(a[3]) : 0);
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        class_437 screen = screen();
        switch (a[0]) {
            case "click" -> {
                screen.method_25402(click, false);
                if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25406(click);
            }
            case "press" -> screen.method_25402(click, false);
            case "drag" -> screen.method_25403(click, dx, dy);
            default -> screen.method_25406(click);
        }
    }

    private static void player(String[] a) {
        class_746 player = player();
        switch (a[1]) {
            case "pos" -> {
                player.x = Double.parseDouble(a[2]);
                player.y = Double.parseDouble(a[3]);
                player.z = Double.parseDouble(a[4]);
            }
            case "yaw" -> player.yaw = Float.parseFloat(a[2]);
            case "sprint" -> player.sprinting = a[2].equals("on");
            case "armor" -> player.armor = Integer.parseInt(a[2]);
            case "saturation" -> player.method_7344().saturation = Float.parseFloat(a[2]);
            case "hurt" -> player.field_6235 = Integer.parseInt(a[2]);
            case "xp" -> {
                player.field_7520 = Integer.parseInt(a[2]);
                player.field_7510 = Float.parseFloat(a[3]);
            }
            default -> throw new IllegalArgumentException("unknown player setting " + a[1]);
        }
    }

    private static void give(String[] a) {
        int slot = switch (a[1]) {
            case "main" -> 0;
            case "off" -> 40;
            case "feet" -> 36;
            case "legs" -> 37;
            case "chest" -> 38;
            case "head" -> 39;
            default -> Integer.parseInt(a[1]);
        };
        if (slot < 0 || slot > 40) throw new IllegalArgumentException("no slot " + a[1]);
        boolean charged = a[a.length - 1].equals("charged");
        int numbers = a.length - (charged ? 1 : 0);
        class_1792 item = a[2].equals("crossbow") ? new class_1764() : ITEMS.getOrDefault(a[2], new class_1792(a[2]));
        int damage = numbers > 5 ? Integer.parseInt(a[4]) : 0;
        int max = numbers > 5 ? Integer.parseInt(a[5]) : 0;
        player().method_31548().method_5447(slot, new class_1799(item, Integer.parseInt(a[3]), damage, max, charged));
    }

    private static void target(String[] a) {
        if (a[1].equals("none")) {
            CLIENT.field_1692 = null;
            return;
        }
        class_746 player = player();
        class_1309 target = new class_1309(a[1], null);
        target.health = Float.parseFloat(a[2]);
        target.maxHealth = Float.parseFloat(a[3]);
        class_243 at = player.method_73189().method_1019(player.method_5720().method_1021(Double.parseDouble(a[4])));
        target.x = at.field_1352;
        target.y = at.field_1351;
        target.z = at.field_1350;
        CLIENT.field_1692 = target;
    }

    private static void block(String[] a) {
        class_746 player = player();
        if (a[1].equals("none")) {
            // Looking at the sky: the game reports a missed block hit where the ray ended, in the air.
            CLIENT.field_1765 = new class_3965(new class_2338((int) Math.floor(player.x), (int) Math.floor(player.y) + 6, (int) Math.floor(player.z)), class_239.class_240.field_1333);
            return;
        }
        class_2338 pos = new class_2338((int) Math.floor(player.x), (int) Math.floor(player.y) - 1, (int) Math.floor(player.z) + 2);
        world().blocks.put(pos, new class_2680(new class_2248(a[1])));
        CLIENT.field_1765 = new class_3965(pos, class_239.class_240.field_1332);
    }

    private static void options(PrintStream out) {
        class_315 options = CLIENT.field_1690;
        out.println("gamma " + options.method_42473().method_41753());
        out.println("fov " + options.method_41808().method_41753());
        out.println("particles " + switch (options.method_42475().method_41753()) {
            case field_18197 -> "all";
            case field_18198 -> "decreased";
            case field_18199 -> "minimal";
        });
        out.println("blend " + options.method_41805().method_41753());
        out.println("shadows " + options.method_42435().method_41753());
        out.println("hitboxes " + (CLIENT.field_61504.method_72766(class_11631.field_61581) == class_11635.field_61593 ? "always" : "never"));
        out.println("volume " + options.method_45578(class_3419.field_15250).method_41753());
        class_638 world = CLIENT.field_1687;
        out.println("world " + (world == null || world.name == null ? "-" : world.name));
        out.println("rain " + (world == null ? "-" : world.rain()));
        out.println("thunder " + (world == null ? "-" : world.thunder()));
        out.println("time " + (world == null ? "-" : world.method_8532()));
    }

    private static class_437 screen() {
        if (CLIENT.field_1755 == null) throw new IllegalStateException("no screen is open");
        return CLIENT.field_1755;
    }

    private static class_746 player() {
        if (CLIENT.field_1724 == null) throw new IllegalStateException("not in a world");
        return CLIENT.field_1724;
    }

    private static class_638 world() {
        if (CLIENT.field_1687 == null) throw new IllegalStateException("not in a world");
        return CLIENT.field_1687;
    }
}
