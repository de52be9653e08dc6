/*
 * Builds the fixed list of client modules and answers lookups about them. The constructor
 * registers every entry through add, in the order menus built from all() will see them, and add
 * lets a module start enabled only when its id is also in IMPLEMENTED. Lookups go through get, a
 * linear scan. enabled re-checks IMPLEMENTED on every call, so an id missing from that set reads
 * as disabled even if its module's own flag was later switched on.
 */
package net.zalrotix.crescent.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ModuleManager {
    /**
     * Kept in registration order; add is only called from the constructor and all() hands out a
     * read-only view, so entries are never added or removed after construction.
     */
    private final List<CrescentModule> modules = new ArrayList<>();
    /**
     * Ids whose modules may be enabled; an id not listed here can still appear in the menu but
     * never counts as enabled. Set.of throws on a duplicate element, so repeating an id here fails
     * when the class is initialized.
     */
    private static final Set<String> IMPLEMENTED = Set.of(
            "shield_tweaks", "crosshair", "crosshair_addons", "damage_tint", "crossbow_tweaks",
            "hide_armor", "clean_view", "block_overlay", "fullbright", "time_changer", "hitboxes", "weather_changer", "saturation_overlay",
            "hide_inventory_model", "keystrokes", "totem_counter", "armor_hud", "item_highlighter", "potion_hud",
            "fps", "ping", "coordinates", "sprint", "watermark", "zoom", "totem_tweaks", "optimizers", "crystal_optimizer", "anchor_optimizer",
            "crystal_hud", "anchor_hud", "direction", "armor_durability", "effect_timers", "reach_display", "ambience",
            "hand_tweaks", "gui_tweaks", "sound_controller", "world_time", "tool_durability", "target_health", "tnt_minecart_counter",
            "bow_power", "facing_degrees", "xp_hud", "kill_effects", "hit_effects");
    /**
     * Pure membership test, independent of whether the id was ever registered through add.
     */
    public boolean available(String id) { return IMPLEMENTED.contains(id); }

    /**
     * Ids are not checked for uniqueness here; if two entries shared an id, get and enabled would
     * only ever see the first one.
     */
    public ModuleManager() {
        // PvP / Performance first.
        add("kill_effects", "Kill Effects", Category.PVP, "Six free local kill effects. Choose any style and preview it instantly.", true);
        // A false default leaves even an implemented module off until it is toggled.
        add("hit_effects", "Hit Effects", Category.PVP, "Free client-side combat particles using your chosen effect style.", false);
        add("crystal_optimizer", "Crystal FX Optimizer", Category.PVP, "Limits particle load while holding end crystals.", false);
        add("anchor_optimizer", "Anchor FX Optimizer", Category.PVP, "Limits particle load while holding anchors or glowstone.", false);
        add("crystal_hud", "Crystal Counter", Category.PVP, "Show the number of end crystals in your inventory.", false);
        add("anchor_hud", "Anchor Counter", Category.PVP, "Show respawn anchor and glowstone counts.", false);
        add("shield_tweaks", "Shield Tweaks", Category.PVP, "Client-side shield presentation tweaks.", false);
        add("crosshair", "Crosshair", Category.PVP, "Custom crosshair overlay.", true);
        add("crosshair_addons", "Crosshair Addons", Category.PVP, "Extra crosshair indicators.", false);
        add("damage_tint", "Damage Tint", Category.PVP, "Damage feedback tint.", true);
        add("crossbow_tweaks", "Crossbow Tweaks", Category.PVP, "Crossbow presentation tweaks.", false);

        // Visuals.
        add("tiertagger", "TierTagger", Category.VISUALS, "Local tier labels.", false);
        // Ids such as this one, absent from IMPLEMENTED, are registered anyway, so they are listed
        // but enabled always returns false for them.
        add("custom_end_crystals", "Custom End Crystals", Category.VISUALS, "Custom crystal visuals.", false);
        add("hitboxes", "Hitboxes", Category.VISUALS, "Entity hitbox visualization.", false);
        add("pop_chams", "Pop Chams", Category.VISUALS, "Totem-pop visual effect.", false);
        add("nostalgia", "Nostalgia", Category.VISUALS, "Classic visual presentation.", false);
        add("renders", "Renders", Category.VISUALS, "Additional render controls.", false);
        add("nametags", "Nametags", Category.VISUALS, "Enhanced client-side nametags.", false);
        add("ambience", "Ambience", Category.VISUALS, "Apply a subtle local purple atmospheric tint.", false);
        add("hide_armor", "Hide Armor", Category.VISUALS, "Hide armor locally.", false);
        add("clean_view", "Clean View", Category.VISUALS, "Reduce visual clutter.", false);
        add("transparent_players", "Transparent Players", Category.VISUALS, "Local player transparency.", false);
        add("hand_tweaks", "Offhand Status", Category.VISUALS, "Display the held offhand item and its count.", false);
        add("cobweb_tweaks", "Cobweb Tweaks", Category.VISUALS, "Cobweb visibility tweaks.", false);
        add("block_overlay", "Block Overlay", Category.VISUALS, "Targeted block information.", false);
        add("fullbright", "Fullbright", Category.VISUALS, "Bright client rendering.", false);
        add("time_changer", "Time Changer", Category.VISUALS, "Lock client-side time.", false);
        add("weather_changer", "Weather Changer", Category.VISUALS, "Clear weather locally.", false);
        add("motion_blur", "Motion Blur", Category.VISUALS, "Motion presentation controls.", false);
        add("death_animation", "Death Animation", Category.VISUALS, "Custom death presentation.", false);
        add("saturation_overlay", "Saturation Overlay", Category.VISUALS, "Show saturation.", false);
        add("hide_inventory_model", "Hide Inventory Model", Category.VISUALS, "Hide local inventory model.", false);

        // HUD / readouts.
        add("world_time", "World Time", Category.HUD, "Show the day and in-game clock.", false);
        add("tool_durability", "Tool Durability", Category.HUD, "Show remaining tool durability.", false);
        add("target_health", "Target Health", Category.HUD, "Show health of the entity under your crosshair.", false);
        add("tnt_minecart_counter", "TNT Minecarts", Category.HUD, "Count TNT minecarts in your inventory.", false);
        add("bow_power", "Bow Charge", Category.HUD, "Display bow draw percentage while aiming.", false);
        add("facing_degrees", "Facing Degrees", Category.HUD, "Show your rotation in degrees.", false);
        add("xp_hud", "XP Display", Category.HUD, "Show your XP level and bar percentage.", false);
        add("direction", "Compass HUD", Category.HUD, "Show your facing direction while playing.", false);
        add("armor_durability", "Armor Condition", Category.HUD, "Display armor durability percentages.", false);
        add("effect_timers", "Potion Timers", Category.HUD, "Show remaining time on active status effects.", false);
        add("reach_display", "Target Distance", Category.HUD, "Show distance to the entity under your crosshair.", false);
        add("keystrokes", "Keystrokes", Category.HUD, "Show movement keys.", false);
        add("totem_counter", "Totem Counter", Category.HUD, "Count totems.", false);
        add("armor_hud", "Armor HUD", Category.HUD, "Show armor value.", false);
        add("gui_tweaks", "GUI Tweaks", Category.HUD, "Crescent GUI presentation.", true);
        add("item_highlighter", "Item Highlighter", Category.HUD, "Show held item.", false);
        add("potion_hud", "Potion HUD", Category.HUD, "Show active effect count.", false);
        add("fps", "FPS", Category.HUD, "Show current FPS.", true);
        add("ping", "Ping", Category.HUD, "Show server latency.", false);
        add("coordinates", "Coordinates", Category.HUD, "Show XYZ coordinates.", true);
        add("sprint", "Sprint", Category.HUD, "Show sprint state.", true);
        add("watermark", "Watermark", Category.HUD, "Show Crescent watermark.", true);
        add("music_player", "Music Player", Category.HUD, "Music player HUD entry.", false);

        // Player utilities.
        add("optimizers", "Performance Mode", Category.PLAYER, "Reduce particles, entity shadows and biome blending for FPS.", false);
        add("zoom", "Zoom", Category.PLAYER, "Hold C to zoom.", true);
        add("anti_alt", "Anti Alt", Category.PLAYER, "Local-only identity display controls.", false);
        add("screenshot", "Screenshot", Category.PLAYER, "Screenshot quality-of-life.", false);
        add("sound_controller", "Sound Controller", Category.PLAYER, "Temporarily set master sound volume; restore when disabled.", false);
        add("discord_rpc", "Discord RPC", Category.PLAYER, "Discord activity integration (in development).", false);
        add("chat", "Chat", Category.PLAYER, "Client chat quality-of-life.", false);
        add("auto_text", "Auto Text", Category.PLAYER, "Configurable text shortcuts.", false);
        add("totem_tweaks", "Totem Tweaks", Category.PLAYER, "Totem visual/HUD controls.", false);
        add("emotes", "Emotes", Category.PLAYER, "Crescent emote controls.", false);
    }

    /**
     * The requested default is masked by availability: watermark with true stays true, while a
     * true default on an id absent from IMPLEMENTED would be stored as false.
     */
    private void add(String id, String name, Category category, String description, boolean enabled) {
        modules.add(new CrescentModule(id, name, category, description, enabled && available(id)));
    }

    /**
     * Callers get a read-only view of the live list, so they cannot add or remove entries, though
     * the CrescentModule objects in it are the same instances and can still be toggled.
     */
    public List<CrescentModule> all() {
        return Collections.unmodifiableList(modules);
    }

    /**
     * Scans in registration order and returns the first module whose id equals the argument, or
     * null when none matches, including for a null id since equals(null) is false.
     */
    public CrescentModule get(String id) {
        for (CrescentModule module : modules) {
            if (module.id().equals(id)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Requires all three conditions: a registered module, an id in IMPLEMENTED and the module's
     * own enabled flag. For example fps starts true and passes, while an unknown id returns false
     * instead of failing on null.
     */
    public boolean enabled(String id) {
        CrescentModule module = get(id);
        return module != null && available(id) && module.enabled();
    }
}
