// Stand-in for Minecraft's Entity: a thing in the world that the crosshair can rest on.
package net.minecraft.world.entity;

public class Entity {
}
