/*
 * Mixin that cancels class_490's static method_2486 at its start whenever the hide_inventory_model
 * module is enabled.
 */
package net.zalrotix.crescent.client.mixin;

import net.zalrotix.crescent.client.CrescentClient;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class HideInventoryModelMixin {
    @Inject(method = "method_2486", at = @At("HEAD"), cancellable = true)
    private static void crescent$hideInventoryModel(CallbackInfo ci) {
        // The module lookup happens per call, not once.
        if (CrescentClient.MODULES.enabled("hide_inventory_model")) ci.cancel();
    }
}
