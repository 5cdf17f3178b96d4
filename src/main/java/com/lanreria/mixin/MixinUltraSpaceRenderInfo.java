/*
 * Injects at the start of Pixelmon's UltraSpace render-info isFoggyAt so that, while the client
 * flag DISABLE_ULTRASPACE_FOG is on, it returns false for every position and skips the original
 * body; while off, the original runs.
 */
package com.lanreria.mixin;

import com.lanreria.config.ClientConfig;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.client.renderer.DimensionSpecialEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(UltraSpace.UltraSpaceRenderInfo.class)
public abstract class MixinUltraSpaceRenderInfo extends DimensionSpecialEffects {

    /**
     * Present only so the class compiles against DimensionSpecialEffects' constructor.
     */
    protected MixinUltraSpaceRenderInfo(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        super(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight);
    }

    @Inject(method = "isFoggyAt", at = @At("HEAD"), cancellable = true)
    private void disableUltraSpaceFog(int x, int z, CallbackInfoReturnable<Boolean> cir) {
        if (ClientConfig.DISABLE_ULTRASPACE_FOG.get()) {
            // Setting a return value on this cancellable callback ends the method here.
            cir.setReturnValue(false);
        }
    }
}
