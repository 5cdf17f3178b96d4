/*
 * Boots the mod as NeoForge does and opens a single-player world, then drives the Pokédex through
 * the TestHost helpers: press K, search, click tabs and read the text of each frame. The
 * constructor of LanreRia must run before any event is posted so that the listeners it adds to the
 * mod bus receive them. The static client MC, with its crosshair target and screen, is shared by
 * every test, so lookAway clears both after each one. The final test reloads the Pixelmon and data
 * classes in a separate class loader to check the drop lookup against an unusual code source URL.
 */
package com.lanreria;

import static com.lanreria.TestHost.MC;
import static com.lanreria.TestHost.assertShows;
import static com.lanreria.TestHost.click;
import static com.lanreria.TestHost.frame;
import static com.lanreria.TestHost.openWithKey;
import static com.lanreria.TestHost.search;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanreria.client.gui.PokedexScreen;
import com.lanreria.config.ClientConfig;
import com.lanreria.data.PixelmonDataFetcher;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.security.CodeSource;
import java.security.SecureClassLoader;
import java.security.cert.Certificate;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded as NeoForge loads it, in a single-player world whose server has no data packs of its own. */
class LanreRiaTest {
    /**
     * Kept in a static field so that a test can read back the configs the constructor registered
     * on this container.
     */
    private static final ModContainer CONTAINER = new ModContainer(LanreRia.MOD_ID);

    @TempDir
    static Path world;

    @BeforeAll
    static void loadTheModAndOpenAWorld() {
        IEventBus modBus = BusBuilder.builder().build();
        new LanreRia(modBus, CONTAINER);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        // A level, a player and a current server are all set here, and PokedexScreenTest sets none
        // of them; the Spawns tab here shows rows, while there it shows only the in-world message.
        MC.level = new ClientLevel();
        MC.player = new LocalPlayer();
        ServerLifecycleHooks.setCurrentServer(new MinecraftServer(world));
    }

    @AfterEach
    void lookAway() {
        // JUnit does not fix the order of the tests, so every test must start with nothing
        // targeted and no screen open; the first test asserts that MC.screen is null after a tick.
        MC.hitResult = null;
        MC.setScreen(null);
    }

    private static void lookAt(String species) {
        // orElseThrow makes a misspelled species fail at once instead of opening the screen with
        // no target.
        MC.hitResult = new EntityHitResult(new PixelmonEntity(new Pokemon(PixelmonSpecies.get(species).orElseThrow())));
    }

    @Test
    void loadingRegistersBothClientConfigsAndTheKeyThatOpensThePokedex() {
        List<ModConfig> configs = CONTAINER.getConfigs();
        // Both specs are expected in registration order, ClientConfig first and KitsuneConfig
        // second, and both must be registered as CLIENT configs.
        assertEquals(List.of(ClientConfig.SPEC, KitsuneConfig.CLIENT_SPEC), configs.stream().map(ModConfig::spec).toList());
        assertTrue(configs.stream().allMatch(config -> config.type() == ModConfig.Type.CLIENT));

        // A tick with no key pressed must leave the screen closed, so the screen opened afterwards
        // can only have come from the K press.
        MC.tick();
        assertNull(MC.screen);
        openWithKey();
        assertInstanceOf(PokedexScreen.class, MC.screen);
    }

    @Test
    void theTargetedPixelmonIsLookedUpAndReopeningShowsTheLastResult() {
        lookAt("Pikachu");
        openWithKey();
        // "#0025" is Pikachu's dex number 25 padded to four digits.
        assertTrue(frame().contains("#0025"));

        MC.setScreen(null);
        // The new target is a plain Entity rather than a Pixelmon, so reopening has nothing to
        // look up.
        MC.hitResult = new EntityHitResult(new Entity());
        openWithKey();
        // MC.render is used instead of frame(), so nothing waits: the previous result must be
        // drawn at once, with no new lookup.
        assertTrue(MC.render().contains("#0025"));
    }

    @Test
    void withAutoLookupOffTheTargetIsNotSearched() {
        // The config is shared by every test in the JVM, so the finally block turns auto-lookup
        // back on even when the assertion fails.
        KitsuneConfig.CLIENT.autoLookupOnOpen.set(false);
        try {
            lookAt("Charmander");
            openWithKey();
            List<String> frame = frame();
            assertFalse(frame.contains("Charmander"), frame::toString);
        } finally {
            KitsuneConfig.CLIENT.autoLookupOnOpen.set(true);
        }
    }

    @Test
    void spawnsTabLoadsTheSpawnsFromThePixelmonJarOnceWithItsBiomeTagExpanded() {
        openWithKey();
        search("Bulbasaur");
        // frame() waits until the search stops drawing a loading line, so the tab is clicked only
        // after Bulbasaur has loaded.
        frame();
        click("Spawns");
        // Each row is expected as biome, time and spawn set: four biomes with DAY and
        // flower_forest with Any, all from the Standard set.
        assertShows(frame(), "minecraft:forest", "DAY", "Standard", "minecraft:birch_forest", "DAY", "Standard",
                "minecraft:dark_forest", "DAY", "Standard", "minecraft:swamp", "DAY", "Standard",
                "minecraft:flower_forest", "Any", "Standard");

        click("Stats");
        click("Spawns");
        // MC.render does not wait, so the rows must be there at once on the second visit; the
        // spawns are not loaded again.
        assertTrue(MC.render().contains("minecraft:forest"));

        search("Pikachu");
        frame();
        click("Spawns");
        // Pikachu has no entries in the jar's spawn data, so the tab shows its empty message
        // instead of rows.
        assertTrue(frame().contains("No spawn data available."));
    }

    @Test
    void dropsTabShowsTheDropsOfTheSpeciesFromThePixelmonJar() {
        openWithKey();
        search("Bulbasaur");
        frame();
        click("Drops");
        // Expected as item, chance and amount for each drop; the miracle seed shows a single
        // amount, "1", where the seeds show a range, "1-2".
        assertShows(frame(), "minecraft:wheat_seeds", "25.0%", "1-2", "pixelmon:miracle_seed", "5.0%", "1");

        search("Pikachu");
        frame();
        click("Drops");
        assertTrue(frame().contains("No drop data available."));
    }

    @Test
    void dropsAreReadFromAPixelmonJarWhoseLocationEndsInTheJarSeparator() throws Exception {
        // Pixelmon and the mod's data classes loaded as from a mod jar whose location reads "pixelmon.jar!/".
        ClassLoader parent = getClass().getClassLoader();
        // The location of the classes, with "!/" appended, is what getLocation reports for every
        // class that modLoader defines below.
        CodeSource jar = new CodeSource(new URL(PixelmonSpecies.class.getProtectionDomain().getCodeSource().getLocation() + "!/"), (Certificate[]) null);
        ClassLoader modLoader = new SecureClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Any class outside these two packages goes to the parent as usual, so JUnit and
                // the Minecraft classes remain shared with the test.
                if (!name.startsWith("com.pixelmonmod.") && !name.startsWith("com.lanreria.data.")) return super.loadClass(name, resolve);
                // Holding the lock and checking findLoadedClass first means a class is never
                // defined twice by this loader; defining it a second time would throw a
                // LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        // Defining from the parent's bytes gives a separate copy of the class,
                        // whose protection domain carries the suffixed code source.
                        return defineClass(name, bytes, 0, bytes.length, jar);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        CompletableFuture<Object> fetched = new CompletableFuture<>();
        // The callbacks are typed with Object because the reloaded PixelmonWikiData is a different
        // class from the test's own copy, and a cast to it would fail.
        Consumer<Object> onSuccess = fetched::complete;
        Consumer<String> onError = error -> fetched.completeExceptionally(new AssertionError(error));
        // fetchAsync is static, so it is invoked with a null target; the Consumer parameter type
        // resolves through the parent loader and therefore matches the lambdas above.
        modLoader.loadClass(PixelmonDataFetcher.class.getName()).getMethod("fetchAsync", String.class, Consumer.class, Consumer.class)
                .invoke(null, "Bulbasaur", onSuccess, onError);
        // An error callback surfaces here as an ExecutionException that wraps the AssertionError,
        // and a fetch that never completes fails after five seconds.
        Object data = fetched.get(5, TimeUnit.SECONDS);
        // The field is read reflectively for the same class-identity reason; Bulbasaur has two
        // drops, as dropsTabShowsTheDropsOfTheSpeciesFromThePixelmonJar also shows.
        assertEquals(2, ((List<?>) data.getClass().getField("drops").get(data)).size());
    }
}
