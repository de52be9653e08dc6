// Stand-in for Minecraft's GameOptions (intermediary class_315), starting from the game's
// defaults: gamma 0.5, fov 70, all particles, biome blend 2, entity shadows on, volume 1.0.
package net.minecraft;

public class class_315 {
    private final class_7172<Double> gamma = new class_7172<>(0.5D);
    private final class_7172<Integer> fov = new class_7172<>(70);
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<Integer> biomeBlend = new class_7172<>(2);
    private final class_7172<Boolean> entityShadows = new class_7172<>(true);
    private final class_7172<Double> masterVolume = new class_7172<>(1.0D);
    public boolean field_1842;
    public final class_304 field_1894 = movement("key.forward", 87);
    public final class_304 field_1913 = movement("key.left", 65);
    public final class_304 field_1881 = movement("key.back", 83);
    public final class_304 field_1849 = movement("key.right", 68);

    private static class_304 movement(String name, int code) {
        class_304 key = new class_304(name, class_3675.class_307.field_1668, code,
                class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement")));
        class_304.ALL.add(key);
        return key;
    }

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<Integer> method_41805() {
        return biomeBlend;
    }

    public class_7172<Boolean> method_42435() {
        return entityShadows;
    }

    /**
     * The category argument is ignored, so every category shares one volume option here, while the
     * game keeps a separate option for each category.
     */
    public class_7172<Double> method_45578(class_3419 category) {
        return masterVolume;
    }
}
