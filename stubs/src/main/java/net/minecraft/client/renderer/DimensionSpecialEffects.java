// Stand-in for Minecraft's DimensionSpecialEffects: how a dimension's sky and fog are drawn.
package net.minecraft.client.renderer;

public abstract class DimensionSpecialEffects {
    public enum SkyType { NONE }

    protected DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType,
                                      boolean forceBrightLightmap, boolean constantAmbientLight) {
    }

    public abstract boolean isFoggyAt(int x, int z);
}
