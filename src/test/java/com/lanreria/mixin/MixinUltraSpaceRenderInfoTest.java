/*
 * Calls the mixin's private fog handler through reflection on an anonymous subclass whose
 * isFoggyAt always returns true. It expects the option to start on, so the first call should
 * cancel with false, and after switching the option off the call should leave the result alone.
 */
package com.lanreria.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanreria.config.ClientConfig;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class MixinUltraSpaceRenderInfoTest {

    @Test
    void handlerTurnsTheFogOffOnlyWhileTheOptionIsOn() throws Exception {
        MixinUltraSpaceRenderInfo renderInfo = new MixinUltraSpaceRenderInfo(0f, false, DimensionSpecialEffects.SkyType.NONE, false, false) {
            @Override
            public boolean isFoggyAt(int x, int z) { return true; }
        };
        // The handler is private, so it is looked up by its name and parameter types and then made
        // accessible.
        Method handler = MixinUltraSpaceRenderInfo.class.getDeclaredMethod("disableUltraSpaceFog", int.class, int.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);

        CallbackInfoReturnable<Boolean> on = new CallbackInfoReturnable<>("isFoggyAt", true);
        handler.invoke(renderInfo, 0, 0, on);
        assertTrue(on.isCancelled());
        assertEquals(false, on.getReturnValue());

        ClientConfig.DISABLE_ULTRASPACE_FOG.set(false);
        CallbackInfoReturnable<Boolean> off = new CallbackInfoReturnable<>("isFoggyAt", true);
        handler.invoke(renderInfo, 0, 0, off);
        assertFalse(off.isCancelled());
    }
}
