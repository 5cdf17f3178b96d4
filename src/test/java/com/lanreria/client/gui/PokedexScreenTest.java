/*
 * Runs the Pokédex screen with no level, player or server set, opening it directly with open()
 * instead of the K key. Before any test, extra species are registered so the tests can cover
 * suggestion limits and move scrolling. Each test types or searches a name, waits for a frame
 * without a loading line, and asserts on the strings that frame draws, often as an exact run of
 * consecutive strings.
 */
package com.lanreria.client.gui;

import static com.lanreria.TestHost.MC;
import static com.lanreria.TestHost.assertShows;
import static com.lanreria.TestHost.click;
import static com.lanreria.TestHost.frame;
import static com.lanreria.TestHost.open;
import static com.lanreria.TestHost.search;
import static com.lanreria.TestHost.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Pokédex with no world open. */
class PokedexScreenTest {

    @BeforeAll
    static void registerSpecies() {
        // With Charmander, ten names start with "ch". The name list is built on first use, so register first.
        for (int i = 0; i < 9; i++) PixelmonSpecies.register(species("Chtest" + i, new HashMap<>()));
        // A HashMap gives its levels out of order; 30 moves are more than the 22 rows on a page.
        Map<Integer, Set<ImmutableAttack>> moves = new HashMap<>();
        // Levels 7, 14, …, 210 give (210 − 7) / 7 + 1 = 30 keys, each holding one move whose name
        // carries its level.
        for (int level = 7; level <= 210; level += 7) moves.put(level, Set.of(new ImmutableAttack("Move " + level, "normal")));
        PixelmonSpecies.register(species("Scrollmon", moves));
    }

    private static Species species(String name, Map<Integer, Set<ImmutableAttack>> moves) {
        // Every test species has dex number 999, catch rate 45, the normal type, 50 in every base
        // stat and no abilities.
        return new Species(name, 999, new Stats(1.0, 10f, 45, List.of(Type.holder("normal")),
                new ImmutableBattleStats(50, 50, 50, 50, 50, 50), new Ability[0], new Ability[0], moves));
    }

    @Test
    void searchShowsTheSpeciesOverview() {
        open();
        type("bulbasaur");
        // The name is typed in lower case and submitted with the Search button rather than Enter,
        // so this test covers both a case-insensitive lookup and the button.
        click("Search");
        List<String> frame = frame();
        assertTrue(frame.containsAll(List.of("#0001", "Bulbasaur", "grass", "poison", "\u2022 Overgrow",
                "* Chlorophyll (HA)", "45 / 255", "Base Stats (BST: 318)")), frame::toString);
        // The stat values add up to the BST checked above: 45 + 49 + 49 + 65 + 65 + 45 = 318.
        assertShows(frame, "HP", "45", "ATK", "49", "DEF", "49", "SpA", "65", "SpD", "65", "SPE", "45");
    }

    @Test
    void anUnknownNameShowsAnErrorAndABlankQueryChangesNothing() {
        open();
        search("Missingno");
        assertTrue(frame().contains("Error: Pokémon 'Missingno' not found."));
        // A query of only spaces must leave the previous error on screen, so a blank search
        // triggers no lookup at all.
        search("   ");
        assertTrue(frame().contains("Error: Pokémon 'Missingno' not found."));
    }

    @Test
    void typingAPrefixSuggestsUpToEightNamesAndClickingOneSearchesIt() {
        open();
        type("cH");
        // Suggestions match the prefix "cH" whatever its case and appear in alphabetical order;
        // with ten matches, eight are shown.
        assertShows(frame(), "Charmander", "Chtest0", "Chtest1", "Chtest2", "Chtest3", "Chtest4", "Chtest5", "Chtest6");
        assertTrue(frame().stream().noneMatch("Chtest7"::equals));
        // The first suggestion's row lies right under the search box.
        MC.screen.mouseClicked((MC.screen.width - 430) / 2 + 112, (MC.screen.height - 265) / 2 + 17 + 6, 0);
        // "#0004" is Charmander's number, so clicking the first suggestion searched for
        // Charmander.
        assertTrue(frame().contains("#0004"));
    }

    @Test
    void statsTabShowsTheSixBaseStatsByName() {
        open();
        search("Pikachu");
        frame();
        click("Stats");
        assertShows(frame(), "HP", "35", "Attack", "55", "Defense", "40", "Sp. Attack", "50", "Sp. Defense", "50", "Speed", "90");
    }

    @Test
    void movesTabListsTheLevelUpMovesByLevelAndScrolls() {
        open();
        search("Scrollmon");
        frame();
        click("Moves");
        List<Integer> page = new ArrayList<>();
        // The first page should hold 22 rows, from level 7 to level 7 × 22 = 154, even though the
        // HashMap hands the levels out in no set order.
        for (int level = 7; page.size() < 22; level += 7) page.add(level);
        assertEquals(page, levelsShown());

        MC.screen.keyPressed(264, 0, 0);           // Down
        assertEquals(14, levelsShown().get(0));
        MC.screen.mouseScrolled(0, 0, 0, -3);      // wheel down three rows
        // From a top row of 14, three rows down moves the first level shown by 3 × 7 to 35.
        assertEquals(35, levelsShown().get(0));
        MC.screen.keyPressed(265, 0, 0);           // Up
        assertEquals(28, levelsShown().get(0));
        MC.screen.mouseScrolled(0, 0, 0, 10);      // wheel up past the top
        // Ten rows up from 28 would go past level 7, so the list is expected to stop at the first
        // move.
        assertEquals(7, levelsShown().get(0));
    }

    /** The level of each move row: every row draws level, name, type, category, power, accuracy and PP. */
    private static List<Integer> levelsShown() {
        List<String> frame = frame();
        List<Integer> levels = new ArrayList<>();
        // This relies on "PP" being the last header before the rows and on every row drawing
        // exactly seven strings; any other text after the rows would fail parseInt.
        for (int i = frame.indexOf("PP") + 1; i < frame.size(); i += 7) levels.add(Integer.parseInt(frame.get(i)));
        return levels;
    }

    @Test
    void spawnsTabOutsideAWorldSaysSpawnsAreOnlyInWorld() {
        open();
        search("Bulbasaur");
        frame();
        click("Spawns");
        assertTrue(frame().contains("Spawn data only available in-world."));
    }
}
