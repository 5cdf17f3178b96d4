// Stand-in for Minecraft's client world: the mod only asks whether one is loaded.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
