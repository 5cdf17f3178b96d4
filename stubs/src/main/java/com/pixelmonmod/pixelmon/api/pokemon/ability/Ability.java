// Stand-in for Pixelmon's Ability: only its name.
package com.pixelmonmod.pixelmon.api.pokemon.ability;

public class Ability {
    private final String name;

    public Ability(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
