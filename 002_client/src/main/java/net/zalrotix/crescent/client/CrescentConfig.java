/*
 * Keeps the client's settings as one JSON tree (root) mirrored to crescent-client/modules.json in
 * the Fabric config directory. Typed getters read from it with fallbacks, and every setter saves
 * the whole file at once. Profiles are full copies of root in profiles/<name>.json. Loading one
 * replaces root, applies its module states and saves it as the live modules.json. All public
 * methods synchronize on the instance, and the private helpers are called only from them.
 * ensureRoot and the object/array helpers repair missing or wrongly typed sections on demand.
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
    private JsonObject root = new JsonObject();

    public CrescentConfig() {
        Path base = FabricLoader.getInstance().getConfigDir().resolve("crescent-client");
        this.path = base.resolve("modules.json");
        this.profilesDir = base.resolve("profiles");
        reload();
    }

    /**
     * A missing file leaves root as it is. A file that can't be read or parsed, or that isn't a
     * JSON object, resets root to empty. In every case the default sections are then added.
     */
    public synchronized void reload() {
        try {
            if (Files.exists(path)) {
                JsonElement parsed = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8));
                root = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
        } catch (Exception ignored) {
            root = new JsonObject();
        }
        ensureRoot();
    }

    public synchronized void loadInto(ModuleManager manager) {
        ensureRoot();
        JsonObject modules = object("modules");
        for (CrescentModule module : manager.all()) {
            // Modules with no stored entry keep their current state.
            if (!modules.has(module.id())) continue;
            try {
                // A module that the manager reports as unavailable is disabled even if it is
                // stored as true. A value that getAsBoolean rejects leaves the module unchanged.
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

    /**
     * Both coordinates are stored before the single save.
     */
    public synchronized void setHudPosition(String id, int x, int y) {
        object("hudX").addProperty(id, x);
        object("hudY").addProperty(id, y);
        saveRoot();
    }

    /**
     * A missing key or a value of the wrong type returns the fallback. moduleSettings adds an
     * empty section in memory for an unknown module, and that section is written on the next save.
     */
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
        // null is stored as an empty string, so a later stringSetting returns "" rather than its
        // fallback.
        moduleSettings(moduleId).addProperty(key, value == null ? "" : value);
        saveRoot();
    }

    /**
     * The whole modules object is rebuilt, so ids that the manager no longer lists are dropped.
     * schema and source are reset to 3 and "crescent-client".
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

    public synchronized String theme() {
        ensureRoot();
        // A theme that isn't a primitive reads as "crescent".
        return root.has("theme") && root.get("theme").isJsonPrimitive() ? root.get("theme").getAsString() : "crescent";
    }

    public synchronized void setTheme(String theme) {
        root.addProperty("theme", theme == null || theme.isBlank() ? "crescent" : theme);
        saveRoot();
    }

    /**
     * Keeps trimmed, non-blank primitive entries sorted case-insensitively. Duplicates stored in
     * the file are not removed.
     */
    public synchronized List<String> friends() {
        ensureRoot();
        List<String> result = new ArrayList<>();
        for (JsonElement element : array("friends")) {
            if (element.isJsonPrimitive()) {
                String value = element.getAsString().trim();
                if (!value.isEmpty()) result.add(value);
            }
        }
        result.sort(String.CASE_INSENSITIVE_ORDER);
        return result;
    }

    public synchronized boolean addFriend(String name) {
        String value = name == null ? "" : name.trim();
        if (value.isEmpty()) return false;
        // The check ignores case, so "Alex" blocks adding "alex".
        if (friends().stream().anyMatch(friend -> friend.equalsIgnoreCase(value))) return false;
        array("friends").add(value);
        saveRoot();
        return true;
    }

    /**
     * The array is rebuilt from friends(), so it also drops blank and non-primitive entries and
     * stores the names trimmed and sorted. A null name matches nothing, so nothing is removed.
     */
    public synchronized void removeFriend(String name) {
        JsonArray next = new JsonArray();
        for (String value : friends()) {
            if (!value.equalsIgnoreCase(name)) next.add(value);
        }
        root.add("friends", next);
        saveRoot();
    }

    /**
     * Creates the directory if needed and strips the 5-character ".json" suffix, so "PvP.json"
     * lists as "PvP". An IO error returns whatever names were collected before it.
     */
    public synchronized List<String> profiles() {
        List<String> result = new ArrayList<>();
        try {
            Files.createDirectories(profilesDir);
            try (Stream<Path> stream = Files.list(profilesDir)) {
                stream.filter(path -> path.getFileName().toString().endsWith(".json")).forEach(path -> {
                    String name = path.getFileName().toString();
                    result.add(name.substring(0, name.length() - 5));
                });
            }
        } catch (IOException ignored) {
        }
        result.sort(Comparator.comparing(String::toLowerCase));
        return result;
    }

    /**
     * Calls saveFrom first, so modules.json is rewritten too. The profile then holds the full
     * root, including theme, friends, HUD positions and settings. An existing profile of the same
     * name is overwritten.
     */
    public synchronized boolean saveProfile(String name, ModuleManager manager) {
        String safe = safeProfileName(name);
        if (safe.isEmpty()) return false;
        saveFrom(manager);
        try {
            Files.createDirectories(profilesDir);
            Files.writeString(profilesDir.resolve(safe + ".json"), GSON.toJson(root), StandardCharsets.UTF_8);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * root is replaced only after the file parses as an object, so a failed load returns false and
     * leaves the current config untouched.
     */
    public synchronized boolean loadProfile(String name, ModuleManager manager) {
        String safe = safeProfileName(name);
        if (safe.isEmpty()) return false;
        Path profile = profilesDir.resolve(safe + ".json");
        if (!Files.exists(profile)) return false;
        try {
            JsonElement parsed = JsonParser.parseString(Files.readString(profile, StandardCharsets.UTF_8));
            if (!parsed.isJsonObject()) return false;
            root = parsed.getAsJsonObject();
            ensureRoot();
            loadInto(manager);
            // Saving makes the loaded profile the live modules.json for the next start.
            saveRoot();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public synchronized void deleteProfile(String name) {
        String safe = safeProfileName(name);
        if (safe.isEmpty()) return;
        try {
            Files.deleteIfExists(profilesDir.resolve(safe + ".json"));
        } catch (IOException ignored) {
        }
    }

    /**
     * Adds only sections that are absent. A section of the wrong type is fixed later by object or
     * array when it is used.
     */
    private void ensureRoot() {
        if (!root.has("schema")) root.addProperty("schema", 3);
        if (!root.has("source")) root.addProperty("source", "crescent-client");
        if (!root.has("theme")) root.addProperty("theme", "crescent");
        if (!root.has("modules")) root.add("modules", new JsonObject());
        if (!root.has("hudX")) root.add("hudX", new JsonObject());
        if (!root.has("hudY")) root.add("hudY", new JsonObject());
        if (!root.has("friends")) root.add("friends", new JsonArray());
        if (!root.has("settings")) root.add("settings", new JsonObject());
    }

    /**
     * A non-object entry for this module is replaced by an empty object, so its old value is lost.
     */
    private JsonObject moduleSettings(String moduleId) {
        JsonObject settings = object("settings");
        if (!settings.has(moduleId) || !settings.get(moduleId).isJsonObject()) {
            settings.add(moduleId, new JsonObject());
        }
        return settings.getAsJsonObject(moduleId);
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
     * A missing key, or a value that getAsInt can't read such as an object, returns the fallback.
     */
    private static int intValue(JsonObject object, String key, int fallback) {
        if (!object.has(key)) return fallback;
        try {
            return object.get(key).getAsInt();
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private static String safeProfileName(String name) {
        if (name == null) return "";
        // Keeps letters, digits, space, underscore, dot and hyphen, so "My PvP!" gives "My PvP".
        // Removal and the cut to 36 characters run before trimming, so "? a" gives "a" and a
        // cleaned name cleans to itself.
        String clean = name.replaceAll("[^A-Za-z0-9 _.-]", "");
        if (clean.length() > 36) clean = clean.substring(0, 36);
        return clean.trim();
    }

    /**
     * IO errors are ignored, so after a failed write the in-memory tree and the file can differ.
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
