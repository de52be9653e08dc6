/*
 * Holds one JSON tree in memory, loaded from modules.json in the crescent-client config folder,
 * and writes the whole tree back after each change. Module toggles live under "modules" and are
 * exchanged with ModuleManager through loadInto and saveFrom. Per-HUD placement lives in the maps
 * hudX, hudY, hudScale, hudColor and hudBg, and per-module values under settings, next to a theme
 * string and a friends array. A named profile is a full copy of the tree kept in the profiles
 * folder; loading one replaces the tree and rewrites modules.json. Every public method
 * synchronizes on the instance. The private helpers recreate missing or wrongly typed sections, so
 * readers get fallbacks instead of exceptions.
 */
package net.zalrotix.crescent.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public final class CrescentConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Path profilesDir;
    /**
     * The only mutable state; reload and loadProfile replace it, and everything else edits it in
     * place.
     */
    private JsonObject root = new JsonObject();

    /**
     * Reads the file at once, so a new instance is usable without calling reload.
     */
    public CrescentConfig() {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("crescent-client");
        this.path = dir.resolve("modules.json");
        this.profilesDir = dir.resolve("profiles");
        reload();
    }

    /**
     * A missing file keeps the current tree, an empty object on the first call. Unparsable or
     * non-object content resets it to empty, and ensureRoot then restores defaults in memory
     * without saving.
     */
    public synchronized void reload() {
        try {
            if (Files.exists(path)) {
                JsonElement el = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8));
                root = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            }
        } catch (Exception ignored) {
            root = new JsonObject();
        }
        ensureRoot();
    }

    /**
     * Modules absent from the map keep their current state. A module is enabled only when the
     * manager also reports it available, and a non-boolean value throws and is skipped for that
     * module alone.
     */
    public synchronized void loadInto(ModuleManager manager) {
        ensureRoot();
        JsonObject modules = object("modules");
        for (CrescentModule module : manager.all()) {
            if (!modules.has(module.id())) continue;
            try {
                module.setEnabled(manager.available(module.id()) && modules.get(module.id()).getAsBoolean());
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized int hudX(String id, int fallback) {
        return intValue(object("hudX"), id, fallback);
    }

    public synchronized int hudY(String id, int fallback) {
        return intValue(object("hudY"), id, fallback);
    }

    public synchronized void setHudPosition(String id, int x, int y) {
        object("hudX").addProperty(id, x);
        object("hudY").addProperty(id, y);
        saveRoot();
    }

    /**
     * Returns whatever is stored, so a hand-edited value outside setHudScale's range comes back
     * unclamped; a non-numeric value gives the fallback.
     */
    public synchronized double hudScale(String id, double fallback) {
        JsonObject scales = object("hudScale");
        if (!scales.has(id)) return fallback;
        try {
            return scales.get(id).getAsDouble();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    public synchronized void setHudScale(String id, double scale) {
        // Stored scales stay within 0.5 to 2.5: 3.0 is saved as 2.5 and 0.2 as 0.5.
        double clamped = Math.max(0.5d, Math.min(2.5d, scale));
        object("hudScale").addProperty(id, clamped);
        saveRoot();
    }

    /** Whether a custom 0xRRGGBB tint is stored for this HUD. */
    public synchronized boolean hasHudColor(String id) {
        return object("hudColor").has(id);
    }

    /** Combined 0xRRGGBB tint, or {@code fallback} if no custom tint is set. */
    public synchronized int hudColor(String id, int fallback) {
        return intValue(object("hudColor"), id, fallback);
    }

    public synchronized void setHudColor(String id, int rgb) {
        object("hudColor").addProperty(id, rgb);
        saveRoot();
    }

    /** Drops the custom tint for this HUD. */
    public synchronized void clearHudColor(String id) {
        object("hudColor").remove(id);
        saveRoot();
    }

    /** Whether a HUD draws its background panel, or {@code fallback} if unset. */
    public synchronized boolean hudBackground(String id, boolean fallback) {
        JsonObject bg = object("hudBg");
        if (!bg.has(id)) return fallback;
        try {
            return bg.get(id).getAsBoolean();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    public synchronized void setHudBackground(String id, boolean showBackground) {
        object("hudBg").addProperty(id, showBackground);
        saveRoot();
    }

    /**
     * Removing the keys makes each HUD getter return its caller's fallback again.
     */
    public synchronized void resetHud(String id) {
        object("hudX").remove(id);
        object("hudY").remove(id);
        object("hudScale").remove(id);
        object("hudColor").remove(id);
        object("hudBg").remove(id);
        saveRoot();
    }

    /** Clears every HUD's stored position, scale, tint and background setting at once. */
    public synchronized void resetAllHud() {
        // Replaces the five maps with empty ones instead of removing keys one HUD at a time.
        root.add("hudX", new JsonObject());
        root.add("hudY", new JsonObject());
        root.add("hudScale", new JsonObject());
        root.add("hudColor", new JsonObject());
        root.add("hudBg", new JsonObject());
        saveRoot();
    }

    /** Per-module boolean setting; {@code fallback} until it is stored. */
    public synchronized boolean booleanSetting(String moduleId, String key, boolean fallback) {
        JsonObject settings = moduleSettings(moduleId);
        if (!settings.has(key)) return fallback;
        try {
            return settings.get(key).getAsBoolean();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    public synchronized int intSetting(String moduleId, String key, int fallback) {
        return intValue(moduleSettings(moduleId), key, fallback);
    }

    public synchronized double doubleSetting(String moduleId, String key, double fallback) {
        JsonObject settings = moduleSettings(moduleId);
        if (!settings.has(key)) return fallback;
        try {
            return settings.get(key).getAsDouble();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    public synchronized String stringSetting(String moduleId, String key, String fallback) {
        JsonObject settings = moduleSettings(moduleId);
        if (!settings.has(key)) return fallback;
        try {
            return settings.get(key).getAsString();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Each setter writes the whole file right away, so a run of changes rewrites modules.json once
     * per call.
     */
    public synchronized void setSetting(String moduleId, String key, boolean value) {
        moduleSettings(moduleId).addProperty(key, value);
        saveRoot();
    }

    public synchronized void setSetting(String moduleId, String key, int value) {
        moduleSettings(moduleId).addProperty(key, value);
        saveRoot();
    }

    public synchronized void setSetting(String moduleId, String key, double value) {
        moduleSettings(moduleId).addProperty(key, value);
        saveRoot();
    }

    public synchronized void setSetting(String moduleId, String key, String value) {
        // A null value is stored as "", so stringSetting later returns "" rather than its
        // fallback.
        moduleSettings(moduleId).addProperty(key, value == null ? "" : value);
        saveRoot();
    }

    /**
     * The modules map is rebuilt from the manager, so ids of modules the manager no longer lists
     * are dropped, and schema and source are reset to 3 and "crescent-client".
     */
    public synchronized void saveFrom(ModuleManager manager) {
        ensureRoot();
        JsonObject modules = new JsonObject();
        for (CrescentModule module : manager.all()) modules.addProperty(module.id(), module.enabled());
        root.addProperty("schema", 3);
        root.addProperty("source", "crescent-client");
        root.add("modules", modules);
        saveRoot();
    }

    /** Active theme name. "crescent" is the default. */
    public synchronized String theme() {
        ensureRoot();
        return root.has("theme") && root.get("theme").isJsonPrimitive() ? root.get("theme").getAsString() : "crescent";
    }

    public synchronized void setTheme(String name) {
        root.addProperty("theme", name == null || name.isBlank() ? "crescent" : name);
        saveRoot();
    }

    /** Friend names, sorted case-insensitively. Returns a copy. */
    public synchronized List<String> friends() {
        ensureRoot();
        List<String> out = new ArrayList<>();
        for (JsonElement e : array("friends")) {
            if (e.isJsonPrimitive()) {
                String name = e.getAsString().trim();
                if (!name.isEmpty()) out.add(name);
            }
        }
        out.sort(String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    /** Adds a friend if not already present. Returns false for blank or case-duplicate names. */
    public synchronized boolean addFriend(String name) {
        String clean = name == null ? "" : name.trim();
        if (clean.isEmpty()) return false;
        // Compared against the trimmed list from friends(), so "Alex" is rejected when "alex" is
        // stored.
        if (friends().stream().anyMatch(f -> f.equalsIgnoreCase(clean))) return false;
        array("friends").add(clean);
        saveRoot();
        return true;
    }

    /**
     * Rebuilds the array from friends(), so the stored list also comes out sorted, trimmed and
     * without non-string elements; a null name matches nothing and removes nobody.
     */
    public synchronized void removeFriend(String name) {
        JsonArray next = new JsonArray();
        for (String friend : friends()) {
            if (!friend.equalsIgnoreCase(name)) next.add(friend);
        }
        root.add("friends", next);
        saveRoot();
    }

    /** Saved profile names (file basenames) sorted case-insensitively. */
    public synchronized List<String> profiles() {
        List<String> out = new ArrayList<>();
        try {
            Files.createDirectories(profilesDir);
            try (Stream<Path> stream = Files.list(profilesDir)) {
                stream.filter(p -> p.getFileName().toString().endsWith(".json"))
                        .forEach(p -> {
                            String file = p.getFileName().toString();
                            // Cuts the five-character ".json" suffix, so "PvP.json" lists as
                            // "PvP".
                            out.add(file.substring(0, file.length() - 5));
                        });
            }
        } catch (IOException ignored) {
        }
        out.sort(Comparator.comparing(String::toLowerCase));
        return out;
    }

    /** Captures the live module toggle state into a named profile. */
    public synchronized boolean saveProfile(String name, ModuleManager manager) {
        String clean = safeProfileName(name);
        if (clean.isEmpty()) return false;
        saveFrom(manager);
        try {
            Files.createDirectories(profilesDir);
            Files.writeString(profilesDir.resolve(clean + ".json"), GSON.toJson(root), StandardCharsets.UTF_8);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /** Applies a saved profile as the active config, reloads module toggles from it, then persists it. */
    public synchronized boolean loadProfile(String name, ModuleManager manager) {
        String clean = safeProfileName(name);
        if (clean.isEmpty()) return false;
        Path file = profilesDir.resolve(clean + ".json");
        if (!Files.exists(file)) return false;
        try {
            JsonElement el = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
            if (!el.isJsonObject()) return false;
            root = el.getAsJsonObject();
            ensureRoot();
            loadInto(manager);
            saveRoot();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Uses the same name cleaning as saving, so a name passed back from profiles() resolves to the
     * same file.
     */
    public synchronized void deleteProfile(String name) {
        String clean = safeProfileName(name);
        if (clean.isEmpty()) return;
        try {
            Files.deleteIfExists(profilesDir.resolve(clean + ".json"));
        } catch (IOException ignored) {
        }
    }

    /**
     * Only adds absent keys; a key present with the wrong type is repaired later by object or
     * array when it is accessed.
     */
    private void ensureRoot() {
        if (!root.has("schema")) root.addProperty("schema", 3);
        if (!root.has("source")) root.addProperty("source", "crescent-client");
        if (!root.has("theme")) root.addProperty("theme", "crescent");
        if (!root.has("modules")) root.add("modules", new JsonObject());
        if (!root.has("hudX")) root.add("hudX", new JsonObject());
        if (!root.has("hudY")) root.add("hudY", new JsonObject());
        if (!root.has("hudScale")) root.add("hudScale", new JsonObject());
        if (!root.has("hudColor")) root.add("hudColor", new JsonObject());
        if (!root.has("hudBg")) root.add("hudBg", new JsonObject());
        if (!root.has("friends")) root.add("friends", new JsonArray());
        if (!root.has("settings")) root.add("settings", new JsonObject());
    }

    /**
     * Reading a setting also attaches an empty object for that module in memory, which is saved
     * with the next write.
     */
    private JsonObject moduleSettings(String moduleId) {
        JsonObject all = object("settings");
        if (!all.has(moduleId) || !all.get(moduleId).isJsonObject()) all.add(moduleId, new JsonObject());
        return all.getAsJsonObject(moduleId);
    }

    private JsonObject object(String key) {
        if (!root.has(key) || !root.get(key).isJsonObject()) root.add(key, new JsonObject());
        return root.getAsJsonObject(key);
    }

    private JsonArray array(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) root.add(key, new JsonArray());
        return root.getAsJsonArray(key);
    }

    /**
     * Shared by the HUD position, tint and int-setting getters; a missing key or a value that
     * cannot be read as an int gives the fallback.
     */
    private static int intValue(JsonObject object, String key, int fallback) {
        if (!object.has(key)) return fallback;
        try {
            return object.get(key).getAsInt();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    // Filesystem-safe profile names: strip separators/odd characters.
    private static String safeProfileName(String name) {
        // Characters outside letters, digits, space, underscore, dot and hyphen are dropped, for
        // example "a/b:c" becomes "abc". The result is then cut to 36 characters and trimmed, and
        // an empty result makes callers do nothing.
        if (name == null) return "";
        String clean = name.replaceAll("[^A-Za-z0-9 _.-]", "");
        if (clean.length() > 36) clean = clean.substring(0, 36);
        return clean.trim();
    }

    /**
     * An I/O failure is swallowed, so the in-memory change survives even though the file was not
     * written.
     */
    private void saveRoot() {
        try {
            ensureRoot();
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }
}
