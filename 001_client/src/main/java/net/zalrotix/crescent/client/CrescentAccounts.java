/*
 * Lists the accounts stored in an accounts.json file and switches the active account, both on disk
 * and in the running client. list and currentName only read the file. When the file is missing,
 * unreadable or has no named entries, they fall back to the client's own session. switchTo first
 * checks the chosen entry, then rewrites the active flags through a temporary file. After that it
 * records overrideProfile and stores a new class_320 into field_1726 by reflection.
 * overrideProfile is static state read by currentName, overrideProfile() and profileForSkin, and
 * it stays null until a switchTo call gets past the file write.
 */
package net.zalrotix.crescent.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_320;

/** Account list + live session switching (read/write accounts.json). */
final class CrescentAccounts {

    /**
     * Pretty printing keeps the rewritten accounts.json readable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Override profile applied after a live switch so the skin can update without relaunch. */
    private static GameProfile overrideProfile;

    private CrescentAccounts() {
    }

    /**
     * index is the entry's position in the JSON accounts array, or -1 for the session fallback
     * entry, which switchTo always rejects.
     */
    record Entry(int index, String name, String id, boolean active) {
    }

    static GameProfile overrideProfile() {
        return overrideProfile;
    }

    /** Best-effort display name, honoring the switch override or the client session. */
    static String currentName(class_310 client) {
        // Order of preference: the switch override, then the live session name, then the file's
        // active entry, then its first entry, then "Player".
        if (overrideProfile != null && overrideProfile.name() != null && !overrideProfile.name().isBlank()) {
            return overrideProfile.name();
        }
        if (client != null && client.method_1548() != null) {
            String current = client.method_1548().method_1676();
            if (current != null && !current.isBlank()) return current;
        }
        List<Entry> all = list(client);
        for (Entry entry : all) if (entry.active()) return entry.name();
        return all.isEmpty() ? "Player" : all.get(0).name();

    }

    /** Existing accounts from accounts.json, falling back to the active session. */
    static List<Entry> list(class_310 client) {
        List<Entry> out = new ArrayList<>();
        // An exception partway through, such as a non-object root or a non-string name, stops
        // reading but keeps the entries already added.
        try {
            Path file = findFile();
            if (file != null && Files.isRegularFile(file)) {
                JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray accounts = root.has("accounts") && root.get("accounts").isJsonArray()
                        ? root.getAsJsonArray("accounts") : new JsonArray();
                // i counts skipped elements too, so Entry.index matches the array position
                // switchTo expects: for [5, {"profile":{"name":"A"}}] the only entry gets index 1.
                for (int i = 0; i < accounts.size(); i++) {
                    if (!accounts.get(i).isJsonObject()) continue;
                    JsonObject obj = accounts.get(i).getAsJsonObject();
                    JsonObject profile = obj.has("profile") && obj.get("profile").isJsonObject() ? obj.getAsJsonObject("profile") : null;
                    String name = profile != null && profile.has("name") ? profile.get("name").getAsString() : "";
                    String uuid = profile != null && profile.has("id") ? profile.get("id").getAsString() : "";
                    if (name == null || name.isBlank()) continue;
                    // An entry without an "active" key counts as inactive.
                    out.add(new Entry(i, name, uuid, obj.has("active") && obj.get("active").getAsBoolean()));
                }
            }
        } catch (Exception ignored) {

        }
        // Only when the file produced nothing; the result is then a single active entry with index
        // -1 and an empty id.
        if (out.isEmpty() && client != null && client.method_1548() != null) {
            String current = client.method_1548().method_1676();
            out.add(new Entry(-1, current == null || current.isBlank() ? "Player" : current, "", true));
        }
        return out;
    }

    /**
     * ok means accounts.json was rewritten; sessionApplied additionally means the reflective store
     * into the client succeeded.
     */
    record SwitchResult(boolean ok, boolean sessionApplied, String name) {
        static SwitchResult fail() {
            return new SwitchResult(false, false, "");
        }
    }

    /**
     * Rewrite accounts.json selecting {@code index} as active, then push the session
     * into {@code field_1726} via reflection. Returns {@code sessionApplied=false} if the
     * reflective assignment fails. An entry without a name, id or token fails, file untouched.
     */
    static SwitchResult switchTo(class_310 client, int index) {
        try {
            Path file = findFile();
            if (file == null || !Files.isRegularFile(file)) return SwitchResult.fail();
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            // A missing "accounts" or "profile" key makes a later call throw, which the outer
            // catch turns into fail with the file untouched.
            JsonArray accounts = root.getAsJsonArray("accounts");
            if (index < 0 || index >= accounts.size() || !accounts.get(index).isJsonObject()) return SwitchResult.fail();
            JsonObject selected = accounts.get(index).getAsJsonObject();
            JsonObject profile = selected.getAsJsonObject("profile");
            String name = profile.get("name").getAsString();
            UUID uuid = parseUuid(profile.has("id") ? profile.get("id").getAsString() : "");
            String token = yggToken(selected);
            // All four values are needed to build the session; without any of them nothing on
            // disk or in memory changes.
            if (name == null || name.isBlank() || uuid == null || token == null || token.isBlank()) {
                return SwitchResult.fail();
            }

            // Compared by identity, so exactly the selected element ends up true and every other
            // object entry false.
            for (JsonElement element : accounts) {
                if (element.isJsonObject()) element.getAsJsonObject().addProperty("active", element == selected);
            }

            // Writing a sibling temp file and moving it over the original replaces accounts.json
            // whole, so a failed write cannot leave it half-written.
            Path tmp = file.resolveSibling("accounts.json.tmp");
            Files.writeString(tmp, GSON.toJson(root), StandardCharsets.UTF_8);
            try {
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ex) {
                // Falls back to a plain replacing move on file systems that reject atomic moves.
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
            }

            // Set even when applySession fails, so the name and skin follow the new account
            // regardless.
            overrideProfile = new GameProfile(uuid, name);
            boolean applied = applySession(client, new class_320(name, uuid, token, Optional.empty(), clientId(selected)));
            return new SwitchResult(true, applied, name);
        } catch (Exception ignored) {
            return SwitchResult.fail();
        }
    }

    /** Profile to resolve the skin against after a (possible) switch. */
    static GameProfile profileForSkin(class_310 client) {
        // With no override, client must be non-null or this throws.
        return overrideProfile != null ? overrideProfile : client.method_53462();
    }

    private static boolean applySession(class_310 client, class_320 session) {
        try {
            // Looked up by that exact declared name; any Throwable, including a missing field or
            // access denial, yields false instead of propagating.
            Field field = class_310.class.getDeclaredField("field_1726");
            field.setAccessible(true);
            field.set(client, session);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Null when "ygg" is absent, not an object, or lacks "token", and switchTo treats that null as
     * a failure.
     */
    private static String yggToken(JsonObject selected) {
        if (!selected.has("ygg") || !selected.get("ygg").isJsonObject()) return null;
        JsonObject ygg = selected.getAsJsonObject("ygg");
        return ygg.has("token") ? ygg.get("token").getAsString() : null;
    }

    /**
     * Empty when the key is absent, not a primitive, or blank.
     */
    private static Optional<String> clientId(JsonObject selected) {
        if (!selected.has("msa-client-id") || !selected.get("msa-client-id").isJsonPrimitive()) return Optional.empty();
        String id = selected.get("msa-client-id").getAsString();
        return id != null && !id.isBlank() ? Optional.of(id) : Optional.empty();
    }

    /**
     * Dashes are stripped and reinserted in 8-4-4-4-12 groups, so
     * "1234567890abcdef1234567890abcdef" becomes "12345678-90ab-cdef-1234-567890abcdef"; any other
     * length, or non-hex text, returns null.
     */
    private static UUID parseUuid(String raw) {
        if (raw == null) return null;
        String hex = raw.replace("-", "");
        if (hex.length() != 32) return null;
        try {
            return UUID.fromString(hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-" + hex.substring(16, 20) + "-" + hex.substring(20));
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Search order: three fixed folders under the home directory, then the game directory and up
     * to five of its parents, then the working directory; the first regular file wins and null
     * means none exist.
     */
    private static Path findFile() {
        List<Path> candidates = new ArrayList<>();
        String home = System.getProperty("user.home");
        candidates.add(Path.of(home, "Library", "Application Support", "CrescentClient", "accounts.json"));
        candidates.add(Path.of(home, "AppData", "Roaming", "CrescentClient", "accounts.json"));
        candidates.add(Path.of(home, ".CrescentClient", "accounts.json"));
        try {
            Path dir = FabricLoader.getInstance().getGameDir().toAbsolutePath();
            for (int i = 0; i < 6 && dir != null; i++, dir = dir.getParent()) {
                candidates.add(dir.resolve("accounts.json"));
            }
        } catch (Exception ignored) {
        }
        candidates.add(Path.of("accounts.json").toAbsolutePath());
        for (Path p : candidates) if (p != null && Files.isRegularFile(p)) return p;
        return null;
    }
}
