// Stand-in for Minecraft's ClientWorld (intermediary class_638): the saved world's name if one was
// opened, time, rain and thunder, the block states that were placed, and the particles added since
// the stand-in game last asked.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 {
    public String name;
    private long time;
    private long timeOfDay;
    private float rain;
    private float thunder;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_2394> particles = new ArrayList<>();

    public long method_8532() {
        return timeOfDay;
    }

    public long method_75260() {
        return time;
    }

    public void method_29089(long time, long timeOfDay, boolean tickDayTime) {
        this.time = time;
        this.timeOfDay = timeOfDay;
    }

    public void method_8519(float rain) {
        this.rain = rain;
    }

    public void method_8496(float thunder) {
        this.thunder = thunder;
    }

    public float rain() {
        return rain;
    }

    public float thunder() {
        return thunder;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, new class_2680(new class_2248("Air")));
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(particle);
    }

    public boolean method_8608() {
        return true;
    }
}
