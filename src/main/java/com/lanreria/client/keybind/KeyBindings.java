/*
 * Declares the mod's single key mapping, filed under the mod's own key category, defaulting to the
 * K key and using the in-game conflict context.
 */
package com.lanreria.client.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String CATEGORY = "key.categories.lanreria";

    public static final KeyMapping OPEN_WIKI = new KeyMapping(
            "key.lanreria.open_wiki",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            CATEGORY
    );
}
