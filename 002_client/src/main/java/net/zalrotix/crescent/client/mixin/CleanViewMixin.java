/*
 * Mixin that cancels class_4603's method_23067 at its start whenever the clean_view module is
 * enabled, so none of that method runs.
 */
package net.zalrotix.crescent.client.mixin;

import net.zalrotix.crescent.client.CrescentClient;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public abstract class CleanViewMixin {
    /**
     * cancellable = true is required for ci.cancel() to be allowed.
     */
    @Inject(method = "method_23067", at = @At("HEAD"), cancellable = true)
    private void crescent$cleanView(CallbackInfo ci) {
        // Checked on every call, so toggling the module applies from the next call.
        if (CrescentClient.MODULES.enabled("clean_view")) ci.cancel();
    }
}
