// Stand-in for Minecraft's InputConstants: only the kinds of input a key mapping can bind.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Minecraft's InputConstants.Type also has SCANCODE and MOUSE; this stub has KEYSYM only.
     */
    public enum Type { KEYSYM }
}
