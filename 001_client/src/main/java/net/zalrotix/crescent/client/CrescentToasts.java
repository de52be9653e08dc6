/*
 * Keeps a short queue of notices: push appends them, and each render call ages every toast by
 * delta, drops expired ones and then paints the rest. Survivors stack upward from the bottom-right
 * anchor with the newest lowest, each widening in from the right edge, then narrowing and fading
 * over its last 0.25 of life.
 */
package net.zalrotix.crescent.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_327;
import net.minecraft.class_332;

/** Transient slide-in notices stacked from the bottom-right corner. */
final class CrescentToasts {
  private static final int MAX = 8;
  private static final int GAP = 6;
  private static final int PAD = 8;
  private static final ArrayDeque<Toast> QUEUE = new ArrayDeque<>();

  private CrescentToasts() {}

  static void push(String title, String body, boolean success) {
    if (title == null || title.isBlank()) return;
    // At eight the oldest notice is dropped first.
    if (QUEUE.size() >= MAX) QUEUE.pollFirst();
    QUEUE.addLast(new Toast(title, body == null ? "" : body, success));
  }

  /** Right-to-left slide in at {@code (right, bottom)} of the screen. */
  static void render(
      class_332 gfx,
      class_327 font,
      int right,
      int bottom,
      float delta) {
    if (QUEUE.isEmpty()) return;
    List<Toast> live = new ArrayList<>(QUEUE.size());
    // Draining and refilling keeps push order while updating each toast exactly once.
    while (!QUEUE.isEmpty()) {
      Toast toast = QUEUE.pollFirst();
      if (toast.update(delta)) live.add(toast);
    }
    QUEUE.addAll(live);
    if (live.isEmpty()) return;

    int y = bottom - 12;
    for (int i = live.size() - 1; i >= 0; i--) { // newest at bottom
      Toast toast = live.get(i);
      int titleW = CrescentUi.width(font, toast.title);
      int bodyW = CrescentUi.width(font, toast.body);
      int w = Math.max(titleW, bodyW) + PAD * 2 + 6;
      int h = toast.body.isEmpty() ? 18 : 28;
      int y2 = y;
      int y1 = y2 - h;
      int x2 = right;
      // Shown width is full width times slide times fade; e.g. w 100, slide 0.6, fade 1 gives x1 =
      // right - 60.
      int slidePadX = Math.round(w * (toast.slide * toast.fade()));
      int x1 = x2 - slidePadX;
      // A hidden toast still reserves its row so the others do not jump.
      if (x1 >= right) {
        y = y1 - GAP;
        continue; // fully off-screen
      }
      // Panel alpha caps at 212 so the glass stays translucent.
      int a = Math.round(255 * toast.fade());
      CrescentUi.panel(
          gfx,
          x1,
          y1,
          x2,
          y2,
          8,
          CrescentUi.withAlpha(CrescentUi.GLASS, Math.min(a, 212)),
          false);
      CrescentUi.fillRound(
          gfx,
          x1,
          y1,
          x1 + 3,
          y2,
          1,
          CrescentUi.withAlpha(toast.success
              ? CrescentUi.ACCENT
              : CrescentUi.MUTED, a));
      CrescentUi.text(gfx, font, toast.title, x1 + PAD + 3, y1 + 4, CrescentUi.withAlpha(CrescentUi.TEXT, a));
      if (!toast.body.isEmpty()) {
        CrescentUi.text(gfx, font, toast.body, x1 + PAD + 3, y1 + 14, CrescentUi.withAlpha(CrescentUi.MUTED, a));
      }
      y = y1 - GAP;
    }
  }

  private static final class Toast {
    final String title;
    final String body;
    final boolean success;
    final float duration = 2.4f;
    float slide;
    float age;

    Toast(String title, String body, boolean success) {
      this.title = title;
      this.body = body;
      this.success = success;
    }

    boolean update(float delta) {
      age += delta;
      // Closes min(1, 12·delta) of the gap to 1; delta 0.05 gives 0.6, then 0.84.
      slide += (1f - slide) * Math.min(1f, delta * 12f);
      return age < duration;
    }

    float fade() {
      float fadeOut = 0.25f;
      float left = duration - age;
      // Linear over the final 0.25; e.g. age 2.3 leaves 0.1, giving 0.4.
      return left >= fadeOut ? 1f : Math.max(0f, left / fadeOut);
    }
  }
}
