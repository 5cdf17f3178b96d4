// Stand-in for Minecraft's client player: the mod only asks whether one is there.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
}
