// Stand-in for Minecraft's DefaultSkinHelper (intermediary class_1068): the default skin follows
// the profile's UUID, wide or slim.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public final class class_1068 {
    private class_1068() {
    }

    public static class_8685 method_52854(GameProfile profile) {
        class_7920 model = (profile.id().hashCode() & 1) == 0 ? class_7920.field_41123 : class_7920.field_41122;
        String path = model == class_7920.field_41122 ? "textures/entity/player/slim" : "textures/entity/player/wide";
        return new class_8685(new class_12079(class_2960.method_60655("minecraft", path)), model);
    }
}
