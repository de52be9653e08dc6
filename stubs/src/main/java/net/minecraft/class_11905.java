// Stand-in for Minecraft's typed-character record (intermediary class_11905): one code point.
package net.minecraft;

public record class_11905(int codepoint) {
    /** Printable characters only: no control characters and no section sign. */
    public boolean method_74227() {
        return codepoint >= 32 && codepoint != 127 && codepoint != 167;
    }

    public String method_74226() {
        return Character.toString(codepoint);
    }
}
