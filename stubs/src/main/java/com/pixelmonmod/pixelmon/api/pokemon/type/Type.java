// Stand-in for Pixelmon's Type registry: a type is reached through its holder, keyed pixelmon:<id>.
package com.pixelmonmod.pixelmon.api.pokemon.type;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Type {
    /** The holder of the type with this id, such as "fire". */
    public static Holder<Type> holder(String id) {
        ResourceKey<Type> key = new ResourceKey<>(new ResourceLocation("pixelmon", id));
        return () -> Optional.of(key);
    }
}
