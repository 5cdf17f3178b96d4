// Stand-in for Pixelmon's Ultra Space dimension, whose render info makes it foggy everywhere.
package com.pixelmonmod.pixelmon.world.dimension.ultraspace;

import net.minecraft.client.renderer.DimensionSpecialEffects;

public class UltraSpace {
    public static class UltraSpaceRenderInfo extends DimensionSpecialEffects {
        public UltraSpaceRenderInfo() {
            super(Float.NaN, false, SkyType.NONE, false, false);
        }

        @Override
        public boolean isFoggyAt(int x, int z) { return true; }
    }
}
