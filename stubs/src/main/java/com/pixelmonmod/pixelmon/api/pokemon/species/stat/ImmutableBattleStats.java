// Stand-in for Pixelmon's ImmutableBattleStats: a form's six base stats.
package com.pixelmonmod.pixelmon.api.pokemon.species.stat;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class ImmutableBattleStats {
    private final int[] stats;

    public ImmutableBattleStats(int hp, int attack, int defense, int specialAttack, int specialDefense, int speed) {
        this.stats = new int[] { hp, attack, defense, specialAttack, specialDefense, speed };
    }

    public int getStat(BattleStatsType type) { return stats[type.ordinal()]; }
}
