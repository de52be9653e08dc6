/*
 * Calls each mixin's handler by reflection with a cancellable CallbackInfo, once with its module
 * off and once with it on, and checks that the callback is cancelled only when the module is on.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.zalrotix.crescent.client.mixin.CleanViewMixin;
import net.zalrotix.crescent.client.mixin.HideArmorMixin;
import net.zalrotix.crescent.client.mixin.HideInventoryModelMixin;

/** J19: each mixin cancels its target at HEAD while its module is on, as the injection would. */
class MixinsTest {
    @Test
    void mixinsCancelTheirTargetsOnlyWhileOn() throws Exception {
        Game.start(null);
        // Anonymous subclasses give the handlers an instance to run on. The inventory-model
        // handler gets null, which Method.invoke accepts only for a static method.
        assertCancels(HideArmorMixin.class, new HideArmorMixin() { }, "crescent$hideArmor", "hide_armor");
        assertCancels(CleanViewMixin.class, new CleanViewMixin() { }, "crescent$cleanView", "clean_view");
        assertCancels(HideInventoryModelMixin.class, null, "crescent$hideInventoryModel", "hide_inventory_model");
    }

    private static void assertCancels(Class<?> mixin, Object target, String handler, String module) throws Exception {
        Method method = mixin.getDeclaredMethod(handler, CallbackInfo.class);
        method.setAccessible(true);
        // Off comes first, so each module is left on when its check ends.
        for (boolean on : new boolean[]{false, true}) {
            CrescentClient.MODULES.get(module).setEnabled(on);
            CallbackInfo info = new CallbackInfo(handler, true);
            method.invoke(target, info);
            assertEquals(on, info.isCancelled(), module);
        }
    }
}
