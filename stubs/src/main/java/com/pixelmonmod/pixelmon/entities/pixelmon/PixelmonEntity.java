// Stand-in for Pixelmon's PixelmonEntity: a Pokémon out in the world.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.world.entity.Entity;

public class PixelmonEntity extends Entity {
    private final Pokemon pokemon;

    public PixelmonEntity(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }
}
