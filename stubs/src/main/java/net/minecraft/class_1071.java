// Stand-in for Minecraft's skin provider (type of class_310.method_1582). There is no skin
// server here, so a lookup never finds a skin and callers fall back to the default one.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    public Supplier<class_8685> method_73544(GameProfile profile, boolean requireSecure) {
        return () -> null;
    }
}
