// Stand-in for Minecraft's LevelSummary (intermediary class_34): a saved world's folder, display
// name and last-played time.
package net.minecraft;

public record class_34(String name, long lastPlayed) {
    public String method_252() {
        return name;
    }

    public long method_249() {
        return lastPlayed;
    }

    public String method_248() {
        return name;
    }
}
