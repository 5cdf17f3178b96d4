/*
 * Holds one species' wiki page as public mutable fields, with nested entry types for moves,
 * evolutions, spawn biomes and drops; fields that no loader fills stay null or zero.
 */
package com.lanreria.data;

import java.util.List;

public class PixelmonWikiData {
    public String name;
    public int nationalDex;
    public List<String> types;
    public String category;
    public float height;
    public float weight;
    public String description;

    /**
     * bst holds the sum of the six base stats above it.
     */
    public int hp, attack, defense, specialAttack, specialDefense, speed, bst;

    public List<String> eggGroups;
    public int hatchSteps;
    public float maleRatio, femaleRatio;

    public int catchRate, baseExp;
    public String evYield;

    public List<String> abilities;
    public String hiddenAbility;

    public List<MoveEntry> levelUpMoves;
    public List<String> tmMoves;
    public List<String> eggMoves;
    public List<String> tutorMoves;

    public List<EvolutionEntry> evolutions;

    /**
     * Null until spawn data is loaded; each load replaces it with a fresh list.
     */
    public List<SpawnEntry> spawnLocations;

    /**
     * Both flags start false and are plain fields with no synchronization of their own.
     */
    public boolean spawnLoaded     = false;
    public boolean spawnLoading    = false;
    public List<DropEntry> drops;

    /**
     * The no-argument constructor lets an entry be filled field by field, with unset numbers left
     * at 0.
     */
    public static class MoveEntry {
        public int level;
        public String name;
        public String type;
        public String category;
        public int power, accuracy, pp;

        public MoveEntry() {}

        public MoveEntry(int level, String name, String type, String category, int power, int accuracy, int pp) {
            this.level    = level;
            this.name     = name;
            this.type     = type;
            this.category = category;
            this.power    = power;
            this.accuracy = accuracy;
            this.pp       = pp;
        }
    }

    public static class EvolutionEntry {
        public String fromName;
        public String toName;
        public String method;
        public String condition;
        public EvolutionEntry(String fromName, String toName, String method, String condition) {
            this.fromName  = fromName;
            this.toName    = toName;
            this.method    = method;
            this.condition = condition;
        }
    }

    /**
     * One biome a species can spawn in. chance holds the spawn file's raw rarity weight, not a
     * percentage, and condition carries a label such as "Standard".
     */
    public static class SpawnEntry {
        public String biome;
        public String timeOfDay;
        public String condition;
        public float chance;

        public SpawnEntry(String biome, String timeOfDay, String condition, float chance) {
            this.biome = biome;
            this.timeOfDay = timeOfDay;
            this.condition = condition;
            this.chance = chance;
        }
    }

    /**
     * chance is already formatted for display, for example "12.5%", while the amounts stay plain
     * ints from the drop table.
     */
    public static class DropEntry {
        public String itemName;
        public String chance;
        public int minAmount, maxAmount;

        public DropEntry(String itemName, String chance, int minAmount, int maxAmount) {
            this.itemName  = itemName;
            this.chance    = chance;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }
    }
}
