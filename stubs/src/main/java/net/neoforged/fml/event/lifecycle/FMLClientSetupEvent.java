// Stand-in for NeoForge's FMLClientSetupEvent, posted by the host on the mod's bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
