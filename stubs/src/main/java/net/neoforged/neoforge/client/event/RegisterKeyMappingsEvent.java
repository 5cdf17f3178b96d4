// Stand-in for NeoForge's RegisterKeyMappingsEvent, posted by the host on the mod's bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        KeyMapping.register(key);
    }
}
