// Stand-in for Minecraft's KeyMapping: counts the presses of its key once the game's options hold it.
package net.minecraft.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new CopyOnWriteArrayList<>();

    private final int key;
    private int clickCount;

    /**
     * Unlike Minecraft's, this keeps only the key, not name or category.
     */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Host side: the game's options take the mapping in. */
    public static void register(KeyMapping mapping) {
        if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping);
    }

    /** Host side: a press of the key with this GLFW code clicks every registered mapping bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }
}
