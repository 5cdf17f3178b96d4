// Stand-in for Pixelmon's Stats, the data of one form: size, catch rate, types, base stats, abilities, moves.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public class Stats {
    private final double height;
    private final float weight;
    private final int catchRate;
    private final List<Holder<Type>> types;
    private final ImmutableBattleStats battleStats;
    private final Ability[] abilities;
    private final Ability[] hiddenAbilities;
    private final Map<Integer, Set<ImmutableAttack>> levelUpMoves;

    public Stats(double height, float weight, int catchRate, List<Holder<Type>> types, ImmutableBattleStats battleStats,
                 Ability[] abilities, Ability[] hiddenAbilities, Map<Integer, Set<ImmutableAttack>> levelUpMoves) {
        this.height = height;
        this.weight = weight;
        this.catchRate = catchRate;
        this.types = types;
        this.battleStats = battleStats;
        this.abilities = abilities;
        this.hiddenAbilities = hiddenAbilities;
        this.levelUpMoves = levelUpMoves;
    }

    public Dimensions getDimensions() { return new Dimensions(); }

    public float getWeight() { return weight; }

    public int getCatchRate() { return catchRate; }

    public List<Holder<Type>> getTypes() { return types; }

    public ImmutableBattleStats getBattleStats() { return battleStats; }

    public Abilities getAbilities() { return new Abilities(); }

    public Moves getMoves() { return new Moves(); }

    public class Dimensions {
        public double getHeight() { return height; }
    }

    public class Abilities {
        public Ability[] getAbilities() { return abilities; }

        public Ability[] getHiddenAbilities() { return hiddenAbilities; }
    }

    public class Moves {
        public Map<Integer, Set<ImmutableAttack>> getPokemonLevelUpMoves() { return levelUpMoves; }
    }
}
