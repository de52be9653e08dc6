// Stand-in for Minecraft's LevelStorage (intermediary class_32): the saved worlds the stand-in game
// was given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_32 {
    public final List<class_34> worlds = new ArrayList<>();

    public List<class_34> method_235() {
        return new ArrayList<>(worlds);
    }

    public CompletableFuture<List<class_34>> method_43417(List<class_34> levels) {
        return CompletableFuture.completedFuture(levels);
    }
}
