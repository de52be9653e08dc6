/*
 * Collects the drawing helpers the client GUI shares: a colour palette with alpha and blend
 * helpers, easing and smoothing functions for per-frame animation, text drawn and measured in two
 * custom fonts, and shapes built from tinted textures. Round rectangles, panels and toggles all go
 * through nine, which cuts a 256-pixel mask into corners, edges and middle and stretches each
 * piece to any size and radius through blit. Icons are looked up by name in a fixed 8-column grid,
 * and iconFor maps a module to one of those names.
 */
package net.zalrotix.crescent.client;

import net.minecraft.class_10799;
import net.minecraft.class_11719;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * All drawing for the Crescent Client GUI: palette, scalable round rectangles (one mask texture
 * stretched as a 9-slice per call), text in the custom UI and title fonts, toggles and icons.
 */
final class CrescentUi {
  // Palette (ARGB).
  static final int TEXT = 0xFFF4F6FA;
  static final int MUTED = 0xFF9AA3B2;
  static final int DIM = 0xFF8B93A3;
  static final int ACCENT = 0xFF9B8CDB;
  static final int ACCENT_DEEP = 0xFF7A6BC4;
  static final int FILL = 0xB3181E28;
  static final int FILL_SOFT = 0xC41E2632;
  static final int FILL_HOVER = 0xCC2A3344;
  static final int PANEL = 0xD4141A24;
  static final int GLASS = 0xC4121822;
  static final int TRACK_OFF = 0xFF2C3140;
  /**
   * Used by vcentered and vcenteredCx to centre one line inside a taller row.
   */
  static final int LINE = 9; // text line height

  /**
   * Both mask textures are treated as 256x256, with a 64-pixel border on each side cut out as
   * corners.
   */
  private static final int TEX = 256;
  private static final int BORDER = 64;

  private CrescentUi() {}

  static double ease(double t) {
    double c = Math.max(0, Math.min(1, t));
    // Cubic ease-out after clamping t to 0..1; e.g. t 0.5 gives 1 - 0.125 = 0.875.
    return 1 - Math.pow(1 - c, 3);
  }

  static double approach(double value, double goal, double speed, double delta) {
    // Steps by speed times delta toward goal and clamps, so it never overshoots.
    if (value < goal) return Math.min(goal, value + speed * delta);
    if (value > goal) return Math.max(goal, value - speed * delta);
    return value;
  }

  static float damp(float current, float goal, double rate, double delta) {
    // Closes the fraction 1 - e^(-rate·delta) of the gap, which keeps the motion frame-rate
    // independent; e.g. rate 10, delta 0.1 closes about 63%.
    return current + (goal - current) * (1.0f - (float) Math.exp(-rate * delta));
  }

  static int withAlpha(int color, int alpha) {
    // Clamps alpha to 0..255 and replaces the top byte, discarding whatever alpha the colour had.
    return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
  }

  static int lerpColor(int from, int to, double t) {
    double k = Math.max(0, Math.min(1, t));
    // Alpha uses an unsigned shift so 0xFF stays 255 instead of going negative; each channel is
    // interpolated on its own and truncated, e.g. alpha 0 to 255 at t 0.5 gives 127.
    int a = from >>> 24, r = (from >> 16) & 255, g = (from >> 8) & 255, b = from & 255;
    return ((int) (a + ((to >>> 24) - a) * k) << 24)
        | ((int) (r + (((to >> 16) & 255) - r) * k) << 16)
        | ((int) (g + (((to >> 8) & 255) - g) * k) << 8)
        | (int) (b + ((to & 255) - b) * k);
  }

  /* ------------------------------------------------------------- text */

  private static final class_2960 UI_FONT_ID =
      class_2960.method_60655("crescentclient", "ui");
  private static final class_2960 TITLE_FONT_ID =
      class_2960.method_60655("crescentclient", "title");
  /**
   * Each style carries one of the two custom font ids, so text measured and drawn through styled
   * uses that font's glyph widths.
   */
  private static final class_2583 UI_STYLE = class_2583.field_24360.method_27704(new class_11719.class_11721(UI_FONT_ID));
  private static final class_2583 TITLE_STYLE = class_2583.field_24360.method_27704(new class_11719.class_11721(TITLE_FONT_ID));

  /** Wraps {@code text} in the UI font style, or the title font style if {@code title}. */
  static class_2561 styled(String text, boolean title) {
    return class_2561.method_43470(text).method_10862(title ? TITLE_STYLE : UI_STYLE);
  }

  /** Advance width of body / label text. */
  static int width(class_327 font, String text) {
    // Measured on the styled component so the width matches what text draws.
    return font.method_27525(styled(text, false));
  }

  /** Advance width of {@link #title} text (for truncation). */
  static int titleWidth(class_327 font, String text) {
    return font.method_27525(styled(text, true));
  }

  static void text(class_332 gfx, class_327 font, String text, int x, int y, int color) {
    gfx.method_51439(font, styled(text, false), x, y, color, false);
  }

  /** Header text in the title font. */
  static void title(class_332 gfx, class_327 font, String text, int x, int y, int color) {
    gfx.method_51439(font, styled(text, true), x, y, color, false);
  }

  static void centered(class_332 gfx, class_327 font, String text, int cx, int y, int color) {
    // Subtracting half the measured width puts the text's middle on cx.
    text(gfx, font, text, cx - width(font, text) / 2, y, color);
  }

  static void titleCentered(class_332 gfx, class_327 font, String text, int cx, int y, int color) {
    title(gfx, font, text, cx - titleWidth(font, text) / 2, y, color);
  }

  /** Draw {@code text} vertically centred in a row starting at {@code y} of {@code height}. */
  static void vcentered(class_332 gfx, class_327 font, String text, int x, int y, int height, int color) {
    // Offsets by half the spare height; e.g. a 20-pixel row gives (20 - 9) / 2 = 5.
    text(gfx, font, text, x, y + (height - LINE) / 2, color);
  }

  /** Like {@link #vcentered} but horizontally centred on {@code cx}. */
  static void vcenteredCx(
      class_332 gfx, class_327 font, String text, int cx, int y, int height, int color) {
    int x = cx - width(font, text) / 2;
    text(gfx, font, text, x, y + (height - LINE) / 2, color);
  }

  /** Truncates {@code text} with an ellipsis to fit {@code maxWidth}. */
  static String ellipsize(class_327 font, String text, int maxWidth, float scale) {
    // Text that already fits comes back unchanged; otherwise one character is removed per pass
    // until the text plus dots fits, stopping at a single character that is kept even if it still
    // exceeds maxWidth.
    if (width(font, text) <= maxWidth) return text;
    String s = text;
    while (s.length() > 1 && width(font, s + "...") > maxWidth) s = s.substring(0, s.length() - 1);
    return s + "...";
  }

  static boolean inside(double mx, double my, int x1, int y1, int x2, int y2) {
    // Half-open bounds: the x2 column and the y2 row lie outside.
    return mx >= x1 && mx < x2 && my >= y1 && my < y2;
  }

  /**
   * Blit a 16x16 logo texture across its whole UV range onto a {@code size}x{@code size} box. Use
   * {@link #snapLogo} to pick the size.
   */
  static void logo(class_332 gfx, class_2960 texture, int x, int y, int size) {
    if (size <= 0) return;
    // Full square source, stretched onto the exact square target: uniform scale both axes.
    gfx.method_25302(class_10799.field_56883, texture, x, y, 0.0F, 0.0F, size, size, 16, 16, 16, 16);
  }

  /** Snap a scaled logo size to a multiple of 16, clamped to 16..64. */
  static int snapLogo(float dpiScale, int base) {
    int raw = Math.max(16, Math.round(base * dpiScale));
    // Rounds to the nearest multiple of 16 and clamps; e.g. base 20 at scale 1.5 gives 30, which
    // rounds to 32.
    return Math.min(64, Math.max(16, Math.round(raw / 16f) * 16));
  }

  /* ------------------------------------------------------------- shapes */

  private static final class_2960 ROUND =
      class_2960.method_60655("crescentclient", "textures/gui/round.png");
  private static final class_2960 SHADOW =
      class_2960.method_60655("crescentclient", "textures/gui/shadow.png");

  /** A filled round rectangle (radius in px). */
  static void fillRound(class_332 gfx, int x1, int y1, int x2, int y2, int radius, int color) {
    nine(gfx, ROUND, x1, y1, x2, y2, radius, color);
  }

  /** Draws a round-cornered panel with an optional shadow and a top gloss. */
  static void panel(class_332 gfx, int x1, int y1, int x2, int y2, int radius, int color,
      boolean shadow) {
    if (shadow) {
      // Drawn before the body so the panel covers it; the shadow reaches 5 px sideways, 1 up and 9
      // down, with a larger radius and a white tint.
      nine(gfx, SHADOW, x1 - 5, y1 - 1, x2 + 5, y2 + 9, radius + 8, 0xFFFFFFFF);
    }
    nine(gfx, ROUND, x1, y1, x2, y2, radius, color);
    // Top gloss highlight.
    if (y2 - y1 > 8) {
      // Only panels taller than 8 get a gloss, at most a third of the height; e.g. an 18-high
      // toast with radius 8 gets min(12, 6) = 6, tinted white at alpha 0x14.
      int glossH = Math.min(radius + 4, (y2 - y1) / 3);
      nine(gfx, ROUND, x1 + 1, y1 + 1, x2 - 1, y1 + 1 + glossH,
          Math.max(1, radius - 1), 0x14FFFFFF);
    }
  }

  /** Scalable 9-slice blit of a 256px mask at the given radius and tint. */
  static void nine(class_332 gfx, class_2960 tex, int x1, int y1, int x2, int y2, int radius,
      int color) {
    int w = x2 - x1;
    int h = y2 - y1;
    if (w <= 0 || h <= 0) return;
    // Radius is clamped down to half the smaller side, then raised to at least 1; e.g. 100x18
    // keeps radius 8 but cuts radius 12 to 9.
    int r = Math.max(1, Math.min(radius, Math.min(w / 2, h / 2)));
    // Width of the stretched centre strip of the mask: 256 - 2·64 = 128 pixels.
    final int side = TEX - 2 * BORDER;
    // corners
    blit(gfx, tex, x1, y1, r, r, 0, 0, BORDER, BORDER, color);
    blit(gfx, tex, x2 - r, y1, r, r, TEX - BORDER, 0, BORDER, BORDER, color);
    blit(gfx, tex, x1, y2 - r, r, r, 0, TEX - BORDER, BORDER, BORDER, color);
    blit(gfx, tex, x2 - r, y2 - r, r, r, TEX - BORDER, TEX - BORDER, BORDER, BORDER, color);
    // edges
    blit(gfx, tex, x1 + r, y1, w - 2 * r, r, BORDER, 0, side, BORDER, color);
    blit(gfx, tex, x1 + r, y2 - r, w - 2 * r, r, BORDER, TEX - BORDER, side, BORDER, color);
    blit(gfx, tex, x1, y1 + r, r, h - 2 * r, 0, BORDER, BORDER, side, color);
    blit(gfx, tex, x2 - r, y1 + r, r, h - 2 * r, TEX - BORDER, BORDER, BORDER, side, color);
    // middle
    blit(gfx, tex, x1 + r, y1 + r, w - 2 * r, h - 2 * r, BORDER, BORDER, side, side, color);
  }

  private static void blit(class_332 gfx, class_2960 tex, int x, int y, int dw, int dh, int u,
      int v, int uw, int vh, int color) {
    // Zero or negative sizes, such as when 2r equals the width, are skipped rather than drawn.
    if (dw <= 0 || dh <= 0 || uw <= 0 || vh <= 0) return;
    // The source region u, v, uw, vh of a 256x256 texture is stretched into dw x dh and drawn with
    // the color tint.
    gfx.method_25293(class_10799.field_56883, tex, x, y, u, v, dw, dh, uw, vh, TEX, TEX, color);
  }

  /* ------------------------------------------------------------- controls */

  /** Animated on/off switch; {@code progress} runs from 0 (off) to 1 (on). */
  static void toggle(class_332 gfx, int x, int y, double progress) {
    final int w = 30;
    final int h = 16;
    double p = ease(progress);
    // Radius h/2 = 8 makes a full pill; the track colour blends from TRACK_OFF to ACCENT with the
    // eased progress.
    nine(gfx, ROUND, x, y, x + w, y + h, h / 2, lerpColor(TRACK_OFF, ACCENT, p));
    final int d = 12;
    // The knob travels 30 - 4 - 12 = 14 pixels; e.g. progress 0.5 eases to 0.875 and moves it
    // round(12.25) = 12, so dx = x + 14.
    int dx = x + 2 + (int) Math.round((w - 4 - d) * p);
    // (16 - 12) / 2 leaves a 2-pixel margin above and below the knob.
    int dy = y + (h - d) / 2;
    nine(gfx, ROUND, dx, dy, dx + d, dy + d, d / 2, TEXT);
  }

  /* ------------------------------------------------------------- icons */

  private static final class_2960 ICONS =
      class_2960.method_60655("crescentclient", "textures/gui/icons.png");

  private static final int ICON_CELL = 32;
  private static final int ICON_COLS = 8;

  /**
   * Array order is the cell order in icons.png, read left to right, eight per row, so inserting a
   * name shifts every later icon.
   */
  private static final String[] ICON_NAMES = {
    "sword", "spark", "slash", "crystal",
    "anchor", "shield", "crosshair", "crosshair2",
    "heart", "bow", "tag", "cube",
    "ghost", "eye", "eye_off", "person",
    "hand", "web", "sun", "clock",
    "cloud", "blur", "skull", "hunger",
    "pickaxe", "cart", "compass", "orb",
    "potion", "ruler", "keys", "totem",
    "armor", "sliders", "item", "bottle",
    "gauge", "signal", "xyz", "boot",
    "moon", "note", "zoom", "id",
    "camera", "volume", "chat", "type",
    "smile", "tint", "drop", "film",
    "box", "leaf", "search", "sort",
    "close", "grid", "plus", "dot"
  };

  /**
   * Draw one of the line-icon set, tinted. {@code name} picks the cell in icons.png; unknown names
   * use the last cell.
   */
  static void icon(class_332 gfx, String name, int x, int y, int size, int color) {
    // Starts at the last cell, "dot", for unknown names; a null name never matches equals and
    // lands there too.
    int idx = ICON_NAMES.length - 1;
    for (int i = 0; i < ICON_NAMES.length; i++) {
      if (ICON_NAMES[i].equals(name)) {
        idx = i;
        break;
      }
    }
    // Maps the index to a grid cell; e.g. "cube" at 11 is column 3, row 1, so u 96 and v 32.
    int col = idx % ICON_COLS;
    int row = idx / ICON_COLS;
    int u = col * ICON_CELL;
    int v = row * ICON_CELL;
    // Draws the 32x32 cell scaled to size x size.
    gfx.method_25293(
        class_10799.field_56883,
        ICONS,
        x,
        y,
        u,
        v,
        size,
        size,
        ICON_CELL,
        ICON_CELL,
        TEX,
        TEX,
        color);
  }

  static String iconFor(final CrescentModule module) {
    // Listed module ids take priority, and any other id falls back to an icon picked by category.
    return switch (module.id()) {
      case "kill_effects" -> "spark";
      case "hit_effects" -> "slash";
      case "crystal_optimizer", "crystal_hud", "custom_end_crystals" -> "crystal";
      case "anchor_optimizer", "anchor_hud" -> "anchor";
      case "shield_tweaks" -> "shield";
      case "crosshair" -> "crosshair";
      case "crosshair_addons" -> "crosshair2";
      case "damage_tint", "ambience" -> "tint";
      case "crossbow_tweaks", "bow_power" -> "bow";
      case "tiertagger", "nametags" -> "tag";
      case "hitboxes", "block_overlay", "renders" -> "cube";
      case "pop_chams" -> "ghost";
      case "nostalgia" -> "film";
      case "hide_armor", "armor_durability", "armor_hud" -> "armor";
      case "clean_view" -> "eye_off";
      case "transparent_players" -> "person";
      case "hand_tweaks" -> "hand";
      case "cobweb_tweaks" -> "web";
      case "fullbright" -> "sun";
      case "time_changer", "world_time" -> "clock";
      case "weather_changer" -> "cloud";
      case "motion_blur" -> "blur";
      case "death_animation" -> "skull";
      case "saturation_overlay" -> "hunger";
      case "hide_inventory_model" -> "box";
      case "tool_durability" -> "pickaxe";
      case "target_health" -> "heart";
      case "tnt_minecart_counter" -> "cart";
      case "facing_degrees", "direction" -> "compass";
      case "xp_hud" -> "orb";
      case "effect_timers" -> "potion";
      case "reach_display" -> "ruler";
      case "keystrokes" -> "keys";
      case "totem_counter", "totem_tweaks" -> "totem";
      case "gui_tweaks" -> "sliders";
      case "item_highlighter" -> "item";
      case "potion_hud" -> "bottle";
      case "fps", "optimizers" -> "gauge";
      case "ping" -> "signal";
      case "coordinates" -> "xyz";
      case "sprint" -> "boot";
      case "watermark" -> "moon";
      case "music_player" -> "note";
      case "zoom" -> "zoom";
      case "anti_alt" -> "id";
      case "screenshot" -> "camera";
      case "sound_controller" -> "volume";
      case "chat", "discord_rpc" -> "chat";
      case "auto_text" -> "type";
      case "emotes" -> "smile";
      default ->
          switch (module.category()) {
            case PVP -> "sword";
            case VISUALS -> "eye";
            case HUD -> "sliders";
            case PLAYER -> "person";
          };
    };
  }
}
