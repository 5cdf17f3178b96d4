// Stand-in for Minecraft's ResourceKey: the registry key of a value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
