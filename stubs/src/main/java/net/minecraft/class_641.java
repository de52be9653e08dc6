// Stand-in for Minecraft's ServerList (intermediary class_641). SAVED plays the part of the
// servers file: the stand-in game fills it, and method_2981 loads it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_641 {
    public static final List<class_642> SAVED = new ArrayList<>();
    private final List<class_642> servers = new ArrayList<>();

    public class_641(class_310 client) {
    }

    public void method_2981() {
        servers.clear();
        servers.addAll(SAVED);
    }

    public int method_2984() {
        return servers.size();
    }

    public class_642 method_2982(int index) {
        return servers.get(index);
    }
}
