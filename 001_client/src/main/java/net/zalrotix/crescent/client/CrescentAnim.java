package net.zalrotix.crescent.client;

/**
 * Animation primitive: a value driven toward an open/closed target, either by an
 * exponential spring (a fixed fraction of the remaining distance each frame) or
 * linearly over fixed open/close durations.
 */
final class CrescentAnim {

    /**
     * Scales the spring rate. At speed 1 and 60 fps (delta ≈ 0.0167 s), each frame covers 0.0167 ×
     * 14 ≈ 23% of the remaining distance.
     */
    private static final float FACTOR = 14f;

    /** Default intro/outro durations (seconds). */
    static final float OPEN_SEC = 0.22f;
    static final float CLOSE_SEC = 0.18f;

    private final float speed;
    private final boolean timed;
    private final float openSec;
    private final float closeSec;
    private float progress;
    private boolean open;

    /** Spring timing. speed = spring rate (higher snappier, lower softer float). */
    CrescentAnim(float speed) {
        // The floor keeps a nonzero rate so the spring always converges.
        this.speed = Math.max(0.05f, speed);
        this.timed = false;
        this.openSec = OPEN_SEC;
        this.closeSec = CLOSE_SEC;
    }

    private CrescentAnim(float openSec, float closeSec, boolean timed) {
        this.speed = 1f;
        this.timed = timed;
        // The 80 ms floor keeps the per-frame step finite; screen(0, 0) runs 0.08 s each way.
        this.openSec = Math.max(0.08f, openSec);
        this.closeSec = Math.max(0.08f, closeSec);
    }

    /** Screen intro/outro timing — 220ms open, 180ms close by default. */
    static CrescentAnim screen() {
        return new CrescentAnim(OPEN_SEC, CLOSE_SEC, true);
    }

    /** Screen intro/outro with custom durations (ms). */
    static CrescentAnim screen(float openMs, float closeMs) {
        return new CrescentAnim(openMs / 1000f, closeMs / 1000f, true);
    }

    /** Advance one frame. {@code deltaSec} is the frame time in seconds. 0 = closed, 1 = open. */
    void update(float deltaSec) {
        float target = open ? 1f : 0f;
        float diff = target - progress;
        // Snapping is needed because the spring only approaches the target asymptotically and
        // would never land exactly on 0 or 1.
        if (Math.abs(diff) < 0.002f) {
            progress = target;
            return;
        }
        if (timed) {
            // Linear step. At 60 fps, opening over 0.22 s moves ≈ 0.076 per frame, about 13 frames
            // in all.
            float step = deltaSec / (open ? openSec : closeSec);
            if (diff > 0f) progress = Math.min(target, progress + step);
            else progress = Math.max(target, progress - step);
            return;
        }
        // The min(1) cap stops a long frame from overshooting the target.
        progress += diff * Math.min(1f, deltaSec * speed * FACTOR);
    }

    void open() { this.open = true; }
    void close() { this.open = false; }

    void set(boolean value) {
        if (value) open(); else close();
    }

    /** Jump straight to a state with no animation. */
    void setInstant(boolean value) {
        this.open = value;
        this.progress = value ? 1f : 0f;
    }

    boolean isOpen() { return open; }

    /** Raw spring value, 0 (closed) to 1 (open). */
    float value() { return progress; }

    /** Strong ease-out so motion decelerates smoothly into its end position. */
    float eased() {
        float p = Math.max(0f, Math.min(1f, progress));
        float t = 1f - p;
        // Cubic ease-out: p = 0.5 gives 1 − 0.125 = 0.875.
        return 1f - t * t * t;
    }

    /** True once a closing animation has fully died out and can be dropped. */
    boolean finishedClosed() {
        return !open && progress <= 0.01f;
    }

    /** Frame delta in seconds from two nano timestamps, clamped so a stall can't fling the spring. */
    static float clampDelta(long nowNanos, long lastNanos) {
        // A 2 s stall yields 0.1, not 2.
        return Math.min(0.1f, (nowNanos - lastNanos) / 1_000_000_000f);
    }

    /**
     * Staggered entrance: a cascade where row N starts N*stagger after the pane,
     * eased out with a cubic curve.
     */
    static float stagger(float timeSec, int index, float staggerSec, float durationSec) {
        // Example: time 0.2, index 3, stagger 0.04, duration 0.3 gives local ≈ 0.267 and a result
        // ≈ 0.606. Rows before their start time stay at 0.
        float local = Math.max(0f, Math.min(1f, (timeSec - index * staggerSec) / Math.max(0.05f, durationSec)));
        float t = 1f - local;
        return 1f - t * t * t;
    }

    /** Framerate-independent exponential damp of {@code current} toward {@code target}. */
    static float damp(float current, float target, float speed, float deltaSec) {
        float diff = target - current;
        if (Math.abs(diff) < 0.002f) return target;
        return current + diff * Math.min(1f, speed * deltaSec * FACTOR);
    }

    /** Scale of a base value growing from 0.96 to 1.0 of it with openness. */
    static float screenScale(float base, float open) {
        // 0.96 × base when closed, the full base when open.
        return base * (0.96f + 0.04f * open);
    }

    /** Vertical slide offset for a panel at a given openness. */
    static float screenSlide(float open) {
        // 10 units down when closed, 0 when open.
        return (1f - open) * 10f;
    }
}
