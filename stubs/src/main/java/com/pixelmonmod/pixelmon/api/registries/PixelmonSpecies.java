// Stand-in for Pixelmon's species registry: three species come built in, and the host may register more.
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PixelmonSpecies {
    private static final Map<String, RegistryValue<Species>> REGISTRY = new ConcurrentHashMap<>();

    static {
        register(new Species("Bulbasaur", 1, new Stats(0.7, 6.9f, 45,
                List.of(Type.holder("grass"), Type.holder("poison")), new ImmutableBattleStats(45, 49, 49, 65, 65, 45),
                abilities("Overgrow"), abilities("Chlorophyll"),
                Map.of(1, Set.of(move("Tackle", "normal"), move("Growl", "normal")), 3, Set.of(move("Vine Whip", "grass")),
                        6, Set.of(move("Growth", "normal")), 9, Set.of(move("Leech Seed", "grass"))))));
        register(new Species("Charmander", 4, new Stats(0.6, 8.5f, 45,
                List.of(Type.holder("fire")), new ImmutableBattleStats(39, 52, 43, 60, 50, 65),
                abilities("Blaze"), abilities("Solar Power"),
                Map.of(1, Set.of(move("Scratch", "normal"), move("Growl", "normal")), 4, Set.of(move("Ember", "fire")),
                        8, Set.of(move("Smokescreen", "normal")), 12, Set.of(move("Dragon Breath", "dragon"))))));
        register(new Species("Pikachu", 25, new Stats(0.4, 6.0f, 190,
                List.of(Type.holder("electric")), new ImmutableBattleStats(35, 55, 40, 50, 50, 90),
                abilities("Static"), abilities("Lightning Rod"),
                Map.of(1, Set.of(move("Thunder Shock", "electric"), move("Growl", "normal")),
                        4, Set.of(move("Quick Attack", "normal")), 8, Set.of(move("Thunder Wave", "electric"))))));
    }

    public static Collection<Species> getAll() {
        return REGISTRY.values().stream().map(RegistryValue::getValueUnsafe).toList();
    }

    /** Looks a species up by name, whatever its case. */
    public static Optional<RegistryValue<Species>> get(String name) {
        return Optional.ofNullable(REGISTRY.get(name.toLowerCase(Locale.ROOT)));
    }

    /** Host side: adds a species, or replaces the one of the same name. */
    public static void register(Species species) {
        REGISTRY.put(species.getName().toLowerCase(Locale.ROOT), new RegistryValue<>(species));
    }

    private static Ability[] abilities(String... names) {
        Ability[] abilities = new Ability[names.length];
        for (int i = 0; i < names.length; i++) abilities[i] = new Ability(names[i]);
        return abilities;
    }

    private static ImmutableAttack move(String name, String typeId) {
        return new ImmutableAttack(name, typeId);
    }
}
