// Stand-in for Minecraft's PlayerListEntry (intermediary class_640): its latency in ms.
package net.minecraft;

public class class_640 {
    public int latency;

    public int method_2959() {
        return latency;
    }
}
