package net.zalrotix.crescent.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/**
 * Test helper: drives the stand-in game the way its runner does. Surefire gives each test class
 * its own JVM, so each class starts one game; start() first clears the config it left behind, and
 * a later start in the same JVM only takes the modules and config back to the files' and leaves
 * the world, since the mod is started once.
 */
public final class Game {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("crescent-client");
    private static boolean started;

    private Game() {
    }

    /** Starts the game with the given modules.json content, or none if null. */
    public static void start(String modulesJson) {
        try {
            if (Files.exists(CONFIG)) {
                try (Stream<Path> files = Files.walk(CONFIG)) {
                    for (Path path : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
                }
            }
            // A later start writes a file even for none, as a reload keeps the config for a missing one.
            if (modulesJson != null || started) {
                Files.createDirectories(CONFIG);
                Files.writeString(CONFIG.resolve("modules.json"), modulesJson == null ? "{}" : modulesJson);
            }
            if (!started) {
                Main.start();
                started = true;
                return;
            }
            new ModuleManager().all().forEach(module -> CrescentClient.MODULES.get(module.id()).setEnabled(module.enabled()));
            CrescentClient.CONFIG.reload();
            CrescentClient.CONFIG.loadInto(CrescentClient.MODULES);
            run("leave");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Clicks the middle of the last text a frame draws that reads label (button 0 left, 1 right). */
    public static void click(String label, int button) {
        class_332.Call hit = null;
        for (class_332.Call call : Main.frame().calls) {
            if (call.op().equals("text") && call.text().equals(label)) hit = call;
        }
        if (hit == null) throw new AssertionError("no text " + label + " drawn");
        run("click " + (hit.x() + hit.x2()) / 2 + " " + (hit.y() + 4) + " " + button);
    }

    /** The texts the next frame draws, in order. */
    public static List<String> texts() {
        return Main.frame().calls.stream().filter(call -> call.op().equals("text")).map(class_332.Call::text).toList();
    }

    /** Lets menus finish their entrance: a second of ticks with frames between them. */
    public static void settle() {
        for (int i = 0; i < 5; i++) run("tick 4", "frame");
    }

    /** Runs runner commands, one a line, and returns what they printed. */
    public static String run(String... commands) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        for (String command : commands) Main.execute(command, out);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
