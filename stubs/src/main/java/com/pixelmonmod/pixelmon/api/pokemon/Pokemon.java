// Stand-in for Pixelmon's Pokemon: only its species.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

public class Pokemon {
    private final RegistryValue<Species> species;

    public Pokemon(RegistryValue<Species> species) {
        this.species = species;
    }

    public RegistryValue<Species> getSpecies() { return species; }
}
