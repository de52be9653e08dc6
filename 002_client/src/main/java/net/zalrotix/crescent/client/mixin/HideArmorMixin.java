/*
 * Mixin that cancels class_970's method_17157 at its start whenever the hide_armor module is
 * enabled.
 */
package net.zalrotix.crescent.client.mixin;

import net.zalrotix.crescent.client.CrescentClient;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
public abstract class HideArmorMixin {
    /**
     * Injecting at HEAD means a cancel skips the entire original body.
     */
    @Inject(method = "method_17157", at = @At("HEAD"), cancellable = true)
    private void crescent$hideArmor(CallbackInfo ci) {
        // When the module is disabled, the original method runs unchanged.
        if (CrescentClient.MODULES.enabled("hide_armor")) ci.cancel();
    }
}
