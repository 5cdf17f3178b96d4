/*
 * Loads Pokémon wiki data on background daemon threads and hands each result back through
 * scheduleOnServer. fetchAsync looks the species up in the Pixelmon registry and builds a
 * PixelmonWikiData from its default form. It then adds level-up moves and drops, and caches the
 * result under the lowercased, trimmed name. Spawn locations are left out of that path:
 * loadSpawnsLazy fills them later into the same object by reading the species' spawn set file and
 * biome tags straight from the Pixelmon JAR. Drop tables are parsed once into a shared map, from
 * the server's resources or else from the JAR.
 */
package com.lanreria.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanreria.LanreRia;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PixelmonDataFetcher {
    /**
     * Maps lowercased species names to their raw drop item arrays; it is volatile for the
     * double-checked lock in fillDropData. It stays null until the first drop lookup, and whatever
     * map that lookup builds is kept for good, including the empty map that loadAllDrops returns
     * when no server is running.
     */
    private static volatile Map<String, JsonArray> DROP_CACHE = null;

    /**
     * Results are keyed by the lowercased, trimmed name, and each holds the same object that
     * loadSpawnsLazy later fills in place.
     */
    private static final Map<String, PixelmonWikiData> CACHE = new ConcurrentHashMap<>();
    /**
     * Filled on the first call to getAllPokemonNames and returned as-is afterwards.
     */
    private static List<String> ALL_NAMES_CACHE = null;
    /**
     * Creates threads as needed and marks them as daemons, so pending fetches never keep the JVM
     * from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "LanreRia-InternalFetcher");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs the spawn scan on a worker and schedules onDone afterwards whether or not it succeeded.
     * On failure, spawnLocations is left empty or partly filled instead of null.
     */
    public static void loadSpawnsLazy(Species species, PixelmonWikiData data, Runnable onDone) {
        EXECUTOR.submit(() -> {
            try {
                fillSpawnDataFromJar(species, data);
            } catch (Exception e) {
                LanreRia.LOGGER.error("[LanreRia] Error loading spawns from JAR", e);
            }
            // Scheduled after the try block so the caller is told it finished even when loading
            // threw.
            scheduleOnServer(onDone);
        });
    }

    /**
     * Names come from every registered species, sorted in natural String order, so uppercase
     * initials sort before lowercase.
     */
    public static List<String> getAllPokemonNames() {
        if (ALL_NAMES_CACHE == null) {
            ALL_NAMES_CACHE = PixelmonSpecies.getAll().stream()
                    .map(Species::getName)
                    .sorted()
                    .collect(Collectors.toList());
        }
        return ALL_NAMES_CACHE;
    }

    /**
     * A cache hit calls onSuccess at once on the caller's thread; a miss does the lookup on a
     * worker and posts onSuccess or onError through scheduleOnServer. For example, " Pikachu " is
     * looked up and cached as "pikachu".
     */
    public static void fetchAsync(String pokemonName, Consumer<PixelmonWikiData> onSuccess, Consumer<String> onError) {
        String keyName = pokemonName.toLowerCase(Locale.ROOT).trim();

        if (CACHE.containsKey(keyName)) {
            onSuccess.accept(CACHE.get(keyName));
            return;
        }

        EXECUTOR.submit(() -> {
            try {
                // The lowercased key is used for the lookup, while the error message keeps the
                // name as the caller typed it.
                Optional<RegistryValue<Species>> registryValueOpt = PixelmonSpecies.get(keyName);

                if (registryValueOpt.isEmpty()) {
                    scheduleOnServer(() -> onError.accept("Pokémon '" + pokemonName + "' not found."));
                    return;
                }

                Species species = registryValueOpt.get().getValueUnsafe();
                PixelmonWikiData data = convertToWikiData(species);

                // DO NOT fill spawns here — only load the rest
                fillMoveData(species, data);
                fillDropData(species, data);

                // Only successful results are stored, so a name that failed is looked up again on
                // the next call.
                CACHE.put(keyName, data);
                scheduleOnServer(() -> onSuccess.accept(data));

            } catch (Exception e) {
                LanreRia.LOGGER.error("[LanreRia] Error fetching data", e);
                // An exception with no message gives the text "Error: null".
                scheduleOnServer(() -> onError.accept("Error: " + e.getMessage()));
            }
        });
    }

    /**
     * The list is replaced before any check, so even for a null species or an early return the
     * caller sees an empty list rather than old entries. Each biome that a spawn entry names,
     * directly or through a tag, becomes one SpawnEntry with that entry's rarity and first time.
     */
    private static void fillSpawnDataFromJar(Species species, PixelmonWikiData data) {
        data.spawnLocations = new ArrayList<>();

        if (species == null) return;

        String speciesName = species.getName();
        String speciesNameLower = speciesName.toLowerCase(Locale.ROOT);

        LanreRia.LOGGER.info("[LanreRia] Loading spawn data for: " + speciesName);

        java.util.zip.ZipFile zipFile = null;
        try {
            // Find Pixelmon JAR
            // This is the location of the JAR that holds the Pixelmon classes.
            String pixelmonJarPath = PixelmonSpecies.class.getProtectionDomain().getCodeSource().getLocation().getFile();

            // Turns percent escapes in the URL path back into characters, for example "%20" into a
            // space, so ZipFile gets a real file path; URLDecoder also turns "+" into a space.
            pixelmonJarPath = URLDecoder.decode(pixelmonJarPath, "UTF-8");

            // Cuts the path at the first "#", so "/mods/pixelmon.jar#3!/" becomes
            // "/mods/pixelmon.jar".
            if (pixelmonJarPath.contains("#")) {
                pixelmonJarPath = pixelmonJarPath.substring(0, pixelmonJarPath.indexOf("#"));
            }

            // Removes the "!/" that marks a JAR root, as in "pixelmon.jar!/" becoming
            // "pixelmon.jar".
            if (pixelmonJarPath.endsWith("!/")) {
                pixelmonJarPath = pixelmonJarPath.substring(0, pixelmonJarPath.length() - 2);
            }

            LanreRia.LOGGER.info("[LanreRia] Pixelmon JAR location: " + pixelmonJarPath);

            // Any location that does not end in ".jar", such as a class folder, ends the scan with
            // an empty list.
            if (!pixelmonJarPath.endsWith(".jar")) {
                LanreRia.LOGGER.error("[LanreRia] Pixelmon location is not a JAR: " + pixelmonJarPath);
                return;
            }

            // Spawn directories to search
            String[] spawnDirs = {
                    "data/pixelmon/spawning/standard/",
                    "data/pixelmon/spawning/legendaries/",
                    "data/pixelmon/spawning/fishing/",
                    "data/pixelmon/spawning/megas/",
                    "data/pixelmon/spawning/rocksmash/",
                    "data/pixelmon/spawning/forage/",
                    "data/pixelmon/spawning/sweetscent/",
                    "data/pixelmon/spawning/headbutt/"
            };

            zipFile = new java.util.zip.ZipFile(pixelmonJarPath);
            java.util.zip.ZipEntry entry = null;
            String foundPath = null;

            // Search all spawn directories for the Pokémon file
            for (String dir : spawnDirs) {
                // For "Pikachu" the first candidate is
                // "data/pixelmon/spawning/standard/pikachu.set.json". The directories are tried in
                // array order and the first hit stops the search, so a later directory's file for
                // the same species is never read.
                String spawnJsonPath = dir + speciesNameLower + ".set.json";
                entry = zipFile.getEntry(spawnJsonPath);

                if (entry != null) {
                    foundPath = spawnJsonPath;
                    LanreRia.LOGGER.info("[LanreRia] Found spawn file at: " + foundPath);
                    break;
                }
            }

            // Still null after the loop means no directory held the file.
            if (entry == null) {
                LanreRia.LOGGER.error("[LanreRia] Spawn file not found in any directory for " + speciesName);
                zipFile.close();
                return;
            }

            InputStream inputStream = zipFile.getInputStream(entry);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder jsonString = new StringBuilder();
            String line;
            // readLine drops the line breaks, which the JSON parser treats only as whitespace, so
            // joining the lines leaves the parse unchanged.
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            reader.close();
            inputStream.close();

            // A file whose top level is not an object throws here, and the outer catch logs it.
            JsonObject spawnJson = JsonParser.parseString(jsonString.toString()).getAsJsonObject();
            LanreRia.LOGGER.info("[LanreRia] Successfully loaded spawn JSON for " + speciesName);

            // Parse spawnInfos
            if (spawnJson.has("spawnInfos")) {
                JsonArray spawnInfos = spawnJson.getAsJsonArray("spawnInfos");
                LanreRia.LOGGER.info("[LanreRia] Found " + spawnInfos.size() + " spawn info entries");

                for (int i = 0; i < spawnInfos.size(); i++) {
                    if (!spawnInfos.get(i).isJsonObject()) continue;

                    JsonObject spawnInfo = spawnInfos.get(i).getAsJsonObject();
                    // A spawn entry with no "rarity" gets 0.
                    float rarity = spawnInfo.has("rarity") ? spawnInfo.get("rarity").getAsFloat() : 0;

                    // Only the first listed time is kept, so ["dawn", "day"] gives "dawn", and a
                    // missing or empty list gives "Any".
                    String times = "Any";
                    if (spawnInfo.has("condition")) {
                        JsonObject condition = spawnInfo.getAsJsonObject("condition");
                        if (condition.has("times")) {
                            JsonArray timeArray = condition.getAsJsonArray("times");
                            if (timeArray.size() > 0) {
                                times = timeArray.get(0).getAsString();
                            }
                        }
                    }

                    // Parse biomes with tag resolution
                    if (spawnInfo.has("condition")) {
                        JsonObject condition = spawnInfo.getAsJsonObject("condition");
                        if (condition.has("biomes")) {
                            JsonArray biomeRefs = condition.getAsJsonArray("biomes");

                            for (int j = 0; j < biomeRefs.size(); j++) {
                                // A biome element that is not a string throws and ends the whole
                                // scan, keeping only the entries already added.
                                String biomeRef = biomeRefs.get(j).getAsString();
                                LanreRia.LOGGER.info("[LanreRia] Processing biome reference: " + biomeRef);

                                // A leading "#" marks a biome tag, which is read from the JAR and
                                // expanded to its member biomes.
                                if (biomeRef.startsWith("#")) {
                                    // Tag reference - try multiple possible paths
                                    String tagName = biomeRef.substring(1);

                                    // Try different tag paths
                                    String[] tagPaths = {
                                            "data/pixelmon/tags/worldgen/biome/" + tagName + ".json",
                                            "data/pixelmon/tags/worldgen/biome/spawning/" + tagName.replace("pixelmon:spawning/", "") + ".json"
                                    };

                                    // For "#pixelmon:spawning/forest" the second path is
                                    // "data/pixelmon/tags/worldgen/biome/spawning/forest.json".
                                    // The first path keeps the full tag name, colon included.
                                    // foundPath is reused here only for the log line.
                                    java.util.zip.ZipEntry biomeEntry = null;
                                    for (String path : tagPaths) {
                                        biomeEntry = zipFile.getEntry(path);
                                        if (biomeEntry != null) {
                                            foundPath = path;
                                            break;
                                        }
                                    }

                                    if (biomeEntry != null) {
                                        LanreRia.LOGGER.info("[LanreRia] Found biome tag at: " + foundPath);
                                        InputStream biomeStream = zipFile.getInputStream(biomeEntry);
                                        BufferedReader biomeReader = new BufferedReader(new InputStreamReader(biomeStream, StandardCharsets.UTF_8));
                                        StringBuilder biomeJson = new StringBuilder();
                                        String biomeLine;
                                        while ((biomeLine = biomeReader.readLine()) != null) {
                                            biomeJson.append(biomeLine);
                                        }
                                        biomeReader.close();
                                        biomeStream.close();

                                        JsonObject biomeTagJson = JsonParser.parseString(biomeJson.toString()).getAsJsonObject();
                                        if (biomeTagJson.has("values")) {
                                            JsonArray biomes = biomeTagJson.getAsJsonArray("values");
                                            for (int k = 0; k < biomes.size(); k++) {
                                                String biomeName;
                                                // Tag values may be plain ids or objects carrying an
                                                // "id". Either form is added as written, so a nested
                                                // "#…" tag value is stored as a biome name without
                                                // being expanded.
                                                if (biomes.get(k).isJsonPrimitive()) {
                                                    biomeName = biomes.get(k).getAsString();
                                                } else if (biomes.get(k).isJsonObject()) {
                                                    biomeName = biomes.get(k).getAsJsonObject().get("id").getAsString();
                                                } else {
                                                    continue;
                                                }
                                                // Every entry gets the condition "Standard",
                                                // whatever spawn directory the file came from.
                                                data.spawnLocations.add(new PixelmonWikiData.SpawnEntry(
                                                        biomeName,
                                                        times,
                                                        "Standard",
                                                        rarity
                                                ));
                                            }
                                            LanreRia.LOGGER.info("[LanreRia] Added " + biomes.size() + " biomes from tag: " + tagName);
                                        }
                                    } else {
                                        // A tag file missing from both paths adds nothing and is
                                        // logged only at debug level.
                                        LanreRia.LOGGER.debug("[LanreRia] Biome tag not found at any path for: " + tagName);
                                    }
                                } else {
                                    // Direct biome reference
                                    data.spawnLocations.add(new PixelmonWikiData.SpawnEntry(
                                            biomeRef,
                                            times,
                                            "Standard",
                                            rarity
                                    ));
                                    LanreRia.LOGGER.info("[LanreRia] Added direct biome: " + biomeRef);
                                }
                            }
                        }
                    }
                }
            }

            zipFile.close();

            if (data.spawnLocations.isEmpty()) {
                LanreRia.LOGGER.warn("[LanreRia] No spawn entries found for " + speciesName);
            } else {
                LanreRia.LOGGER.info("[LanreRia] Successfully loaded " + data.spawnLocations.size() + " spawn entries for " + speciesName);
            }

        } catch (Exception e) {
            LanreRia.LOGGER.error("[LanreRia] Error reading spawn data from JAR for " + speciesName, e);
        } finally {
            // Also closes the JAR when reading or parsing failed; closing it twice does nothing.
            if (zipFile != null) try { zipFile.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Reads only the species' default form. Fields such as category, description, egg groups and
     * evolutions are left null or zero.
     */
    private static PixelmonWikiData convertToWikiData(Species species) {
        PixelmonWikiData data = new PixelmonWikiData();
        Stats form = species.getDefaultForm();

        data.name = species.getName();
        data.nationalDex = species.getDex();

        data.height = (float) form.getDimensions().getHeight();
        data.weight = form.getWeight();
        data.catchRate = form.getCatchRate();

        data.types = new ArrayList<>();
        // Only the path of each type key is kept, so "pixelmon:electric" becomes "electric", and
        // type holders without a key are skipped.
        form.getTypes().forEach(typeHolder ->
                typeHolder.unwrapKey().ifPresent(key -> data.types.add(key.location().getPath()))
        );

        ImmutableBattleStats battleStats = form.getBattleStats();
        data.hp = battleStats.getStat(BattleStatsType.HP);
        data.attack = battleStats.getStat(BattleStatsType.ATTACK);
        data.defense = battleStats.getStat(BattleStatsType.DEFENSE);
        data.specialAttack = battleStats.getStat(BattleStatsType.SPECIAL_ATTACK);
        data.specialDefense = battleStats.getStat(BattleStatsType.SPECIAL_DEFENSE);
        data.speed = battleStats.getStat(BattleStatsType.SPEED);
        // The six base stats are summed, for example 45+49+49+65+65+45 = 318.
        data.bst = data.hp + data.attack + data.defense + data.specialAttack + data.specialDefense + data.speed;

        data.abilities = new ArrayList<>();
        for (Ability ability : form.getAbilities().getAbilities()) {
            if (ability != null) {
                data.abilities.add(ability.getName());
            }
        }

        Ability[] hidden = form.getAbilities().getHiddenAbilities();
        // Only the first hidden ability is used, and "None" covers both an empty array and a null
        // first slot.
        data.hiddenAbility = (hidden.length > 0 && hidden[0] != null) ? hidden[0].getName() : "None";

        return data;
    }

    /**
     * Creates one MoveEntry per attack at each level. Category, power, accuracy and PP get fixed
     * placeholder values, because only the name and type are read from the attack. If an exception
     * is caught partway, the moves added so far stay in the list unsorted.
     */
    private static void fillMoveData(Species species, PixelmonWikiData data) {
        data.levelUpMoves = new ArrayList<>();
        try {
            Stats form = species.getDefaultForm();
            if (form == null || form.getMoves() == null) {
                LanreRia.LOGGER.debug("[LanreRia] No moves data available for " + species.getName());
                return;
            }

            Map<Integer, Set<ImmutableAttack>> levelMoves = form.getMoves().getPokemonLevelUpMoves();
            if (levelMoves == null || levelMoves.isEmpty()) {
                return;
            }

            for (Map.Entry<Integer, Set<ImmutableAttack>> levelEntry : levelMoves.entrySet()) {
                int level = levelEntry.getKey();
                Set<ImmutableAttack> attacks = levelEntry.getValue();
                if (attacks == null) continue;

                for (ImmutableAttack attack : attacks) {
                    if (attack == null) continue;

                    var move = new PixelmonWikiData.MoveEntry();
                    move.level = level;

                    String name = attack.getAttackName();
                    move.name = (name != null && !name.isEmpty()) ? name : "Unknown";

                    // The type lookup has its own catch, so a bad type turns into "Unknown"
                    // instead of dropping the move or the rest of the list.
                    try {
                        Holder<com.pixelmonmod.pixelmon.api.pokemon.type.Type> typeHolder = attack.getAttackType();
                        if (typeHolder != null) {
                            move.type = typeHolder.unwrapKey()
                                    .map(k -> k.location().getPath())
                                    .orElse("Unknown");
                        } else {
                            move.type = "Unknown";
                        }
                    } catch (Exception e) {
                        move.type = "Unknown";
                    }

                    move.category = "Unknown";
                    move.power = 0;
                    move.accuracy = 0;
                    move.pp = 0;

                    data.levelUpMoves.add(move);
                }
            }

            // List.sort is stable, so moves learned at the same level keep the order their set
            // returned them in.
            data.levelUpMoves.sort(Comparator.comparingInt(m -> m.level));

        } catch (Exception e) {
            LanreRia.LOGGER.warn("[LanreRia] Error fetching moves for " + species.getName() + ": " + e.getMessage());
        }
    }

    private static void fillDropData(Species species, PixelmonWikiData data) {
        data.drops = new ArrayList<>();

        try {
            // Double-checked locking: the volatile read skips the lock once the map exists, and
            // the second check inside the lock keeps two first callers from both loading it.
            if (DROP_CACHE == null) {
                synchronized (PixelmonDataFetcher.class) {
                    if (DROP_CACHE == null) {
                        DROP_CACHE = loadAllDrops();
                    }
                }
            }

            String name = species.getName().toLowerCase(Locale.ROOT);

            // A species with no drop table gets an empty array and so an empty drops list.
            JsonArray items = DROP_CACHE.getOrDefault(name, new JsonArray());

            for (JsonElement itemElement : items) {
                // Skip if itemElement is JsonNull or not an object
                if (!itemElement.isJsonObject()) continue;

                JsonObject itemObj = itemElement.getAsJsonObject();

                // An item missing any of "item", "min", "max" or "chance" throws. The catch below
                // then ends the loop, so only earlier items are kept.
                String itemId = itemObj.get("item").getAsString();
                int min = itemObj.get("min").getAsInt();
                int max = itemObj.get("max").getAsInt();
                double chance = itemObj.get("chance").getAsDouble();

                // The chance fraction becomes a percent with one decimal, so 0.125 gives "12.5%".
                // String.format uses the default locale, so the decimal mark can be a comma.
                data.drops.add(new PixelmonWikiData.DropEntry(
                        itemId,
                        String.format("%.1f%%", chance * 100),
                        min,
                        max
                ));
            }

        } catch (Exception e) {
            LanreRia.LOGGER.error("[LanreRia] Error loading drops for " + species.getName(), e);
        }
    }

    /**
     * Returns the JAR's pokedrops.json text, or "[]" when the entry is absent or reading fails, so
     * the caller always has JSON to parse. The path is not cut at "#" and is not checked for
     * ".jar"; if it does not open, the catch returns "[]".
     */
    private static String loadDropsFromJar() {
        try {
            String jarPath = PixelmonSpecies.class.getProtectionDomain()
                    .getCodeSource().getLocation().getFile();

            jarPath = URLDecoder.decode(jarPath, "UTF-8");

            // Strips a trailing "!/" so "mod.jar!/" becomes "mod.jar", as the spawn loader does.
            if (jarPath.endsWith("!/")) {
                jarPath = jarPath.substring(0, jarPath.length() - 2);
            }

            java.util.zip.ZipFile zip = new java.util.zip.ZipFile(jarPath);

            java.util.zip.ZipEntry entry =
                    zip.getEntry("data/pixelmon/drops/pokedrops.json");

            if (entry == null) {
                zip.close();
                return "[]";
            }

            InputStream in = zip.getInputStream(entry);
            // Reads the whole entry at once as UTF-8.
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);

            in.close();
            zip.close();

            return json;

        } catch (Exception e) {
            LanreRia.LOGGER.error("[LanreRia] Could not load pokedrops.json from Pixelmon JAR", e);
            return "[]";
        }
    }

    /**
     * Builds the lowercased-name-to-items map. It needs a running server for its resource manager
     * and returns an empty map without one, as it also does for a parse failure or a top level
     * that is not an array.
     */
    private static Map<String, JsonArray> loadAllDrops() {
        Map<String, JsonArray> map = new HashMap<>();

        try {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) return map;

            net.minecraft.server.packs.resources.ResourceManager rm =
                    server.getResourceManager();

            // Data packs override "pixelmon:drops/pokedrops.json"; if no resource exists there, the
            // file is read from the Pixelmon JAR instead.
            net.minecraft.resources.ResourceLocation loc =
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("pixelmon", "drops/pokedrops.json");

            String json;

            Optional<net.minecraft.server.packs.resources.Resource> opt =
                    rm.getResource(loc);

            if (opt.isPresent()) {

                try (InputStream in = opt.get().open()) {
                    json = new String(
                            in.readAllBytes(),
                            StandardCharsets.UTF_8
                    );
                }

            } else {

                json = loadDropsFromJar();
            }

            JsonElement root = JsonParser.parseString(json);

            // A top level that is not an array, including the "[]" fallback that is, yields no
            // entries.
            if (!root.isJsonArray()) return map;

            JsonArray arr = root.getAsJsonArray();

            for (JsonElement element : arr) {

                if (!element.isJsonObject()) continue;

                JsonObject obj = element.getAsJsonObject();

                // Entries lacking either key are skipped rather than failing the whole table.
                if (!obj.has("pokemon") || !obj.has("items")) continue;

                String pokemon = obj.get("pokemon").getAsString().toLowerCase(Locale.ROOT);
                JsonArray items = obj.getAsJsonArray("items");

                // The name is lowercased to match the lookup in fillDropData. A species listed
                // twice keeps only its later items array.
                map.put(pokemon, items);
            }

        } catch (Exception e) {
            LanreRia.LOGGER.error("[LanreRia] Error loading pokedrops.json", e);
        }

        return map;
    }

    /**
     * Callbacks run through server.execute when a server exists. With none, they run right away on
     * the calling thread, which for the async paths is a worker thread.
     */
    private static void scheduleOnServer(Runnable runnable) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
