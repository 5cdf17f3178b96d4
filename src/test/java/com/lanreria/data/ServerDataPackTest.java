/*
 * Opens a world whose directory holds its own Pixelmon data under data/, then checks that both
 * drop lookups and spawn loading read that data. The drops file is written before the server is
 * created and registered, and both tests share that one static server. The spawn test writes its
 * files while the test runs, then calls ServerSpawnLoader directly.
 */
package com.lanreria.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A world whose server has data packs of its own. */
class ServerDataPackTest {
    private static MinecraftServer server;

    @TempDir
    static Path world;

    @BeforeAll
    static void openTheWorld() throws IOException {
        write("pixelmon/drops/pokedrops.json",
                "[{\"pokemon\": \"Pikachu\", \"items\": [{\"item\": \"minecraft:gold_nugget\", \"min\": 2, \"max\": 3, \"chance\": 0.5}]}]");
        server = new MinecraftServer(world);
        ServerLifecycleHooks.setCurrentServer(server);
    }

    private static void write(String path, String json) throws IOException {
        // Files go under the world's data directory, so the path argument starts at the namespace
        // folder.
        Path file = world.resolve("data").resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    private static List<String> drops(String species) throws Exception {
        CompletableFuture<PixelmonWikiData> fetched = new CompletableFuture<>();
        // Any error is turned into an AssertionError, and get fails the test if the fetch has not
        // completed within five seconds.
        PixelmonDataFetcher.fetchAsync(species, fetched::complete, error -> fetched.completeExceptionally(new AssertionError(error)));
        return fetched.get(5, TimeUnit.SECONDS).drops.stream()
                .map(drop -> drop.itemName + " " + drop.chance + " " + drop.minAmount + "-" + drop.maxAmount).toList();
    }

    @Test
    void fetchedDataHoldsTheDropsOfTheServersDataPackInsteadOfTheJars() throws Exception {
        // The lower-case name still matches the entry "Pikachu", and a chance of 0.5 appears as
        // "50.0%". Bulbasaur is not in the pack and gets an empty list, even though the jar gives
        // it two drops.
        assertEquals(List.of("minecraft:gold_nugget 50.0% 2-3"), drops("pikachu"));
        assertEquals(List.of(), drops("Bulbasaur"));
    }

    @Test
    void loadAllSpawnsReadsEverySpawnSetOfTheDataPack() throws IOException {
        String standard = "pixelmon/pixelmon/spawning/standard/";
        write(standard + "pikachu.set.json", "{\"pokemon\": \"Pikachu\", \"spawns\": ["
                + "{\"rarity\": 3, \"stringLocationTypes\": [\"land\", \"air\"], \"minLevel\": 5, \"maxLevel\": 20,"
                + " \"condition\": {\"times\": [\"DAY\", \"NIGHT\"], \"biomes\": [\"minecraft:plains\", \"minecraft:meadow\"], \"canSeeSky\": true}},"
                + "{\"condition\": {\"biomes\": [\"minecraft:beach\"]}},"
                + "{\"rarity\": 9, \"condition\": {\"times\": [\"DUSK\"]}}]}");
        // The expected result shows that a text rarity, a file with no spawns list and a name
        // without ".set.json" each give no key.
        write(standard + "eevee.set.json", "{\"pokemon\": \"Eevee\", \"spawns\": [{\"rarity\": \"often\"}]}");
        write(standard + "ditto.set.json", "{\"pokemon\": \"Ditto\"}");
        write(standard + "raichu.json", "{\"pokemon\": \"Raichu\", \"spawns\": []}");

        Map<String, List<PixelmonWikiData.SpawnEntry>> spawns = ServerSpawnLoader.loadAllSpawns(server);

        assertEquals(List.of("pikachu"), List.copyOf(spawns.keySet()));
        // Each biome becomes its own row, and only the first time, DAY, is kept. A spawn with no
        // rarity shows "any", "-" and 1.0. The DUSK spawn, which has no biomes, gives no row.
        assertEquals(List.of("minecraft:plains DAY land,air | level:5-20 | sky:true 3.0",
                        "minecraft:meadow DAY land,air | level:5-20 | sky:true 3.0", "minecraft:beach any - 1.0"),
                spawns.get("pikachu").stream().map(s -> s.biome + " " + s.timeOfDay + " " + s.condition + " " + s.chance).toList());
    }
}
