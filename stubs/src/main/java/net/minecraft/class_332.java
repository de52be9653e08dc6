// Stand-in for Minecraft's DrawContext (intermediary class_332). Nothing is rasterised: every call
// is recorded with its position in screen pixels, passed through the current matrix, for the
// stand-in game to print and for tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
    /** One recorded call: the corners in screen pixels, an ARGB colour and any text it drew. */
    public record Call(String op, int x, int y, int x2, int y2, int color, String text, boolean shadow) {
        @Override
        public String toString() {
            String argb = String.format("#%08X", color);
            if (op.equals("text")) return "text " + x + " " + y + " " + argb + (shadow ? " shadow " : " ") + text;
            return op + " " + x + " " + y + " " + x2 + " " + y2 + " " + argb + (text.isEmpty() ? "" : " " + text);
        }
    }

    public final List<Call> calls = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    void record(String op, float x1, float y1, float x2, float y2, int color, String text, boolean shadow) {
        Vector2f a = matrices.transformPosition(x1, y1, new Vector2f());
        Vector2f b = matrices.transformPosition(x2, y2, new Vector2f());
        calls.add(new Call(op, Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color, text, shadow));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color, "", false);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        record("gradient", x1, y1, x2, y2, top, String.format("#%08X", bottom), false);
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        record("outline", x, y, x + width, y + height, color, "", false);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        record("text", x, y, x + renderer.method_1727(text), y + 9, color, text, shadow);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_51433(renderer, text, centerX - renderer.method_1727(text) / 2, y, color, true);
    }

    public void method_25302(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        method_25293(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    /**
     * The pipeline, u, v and region sizes are ignored here. Only the on-screen box, the colour and
     * the texture id are recorded, while the game samples that region of the texture.
     */
    public void method_25293(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        record("texture", x, y, x + width, y + height, color, texture.toString(), false);
    }

    /**
     * The model, scale and pivot are ignored here. Only the texture and the two rotations are
     * recorded, while the game renders the model itself.
     */
    public void method_70854(class_591 model, class_2960 texture, float scale, float xRot, float yRot, float pivotY,
            int x1, int y1, int x2, int y2) {
        record("model", x1, y1, x2, y2, 0, String.format(Locale.ROOT, "%s %.1f %.1f", texture, xRot, yRot), false);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        record("scissor", x1, y1, x2, y2, 0, "", false);
    }

    public void method_44380() {
        record("scissor", 0, 0, 0, 0, 0, "off", false);
    }
}
