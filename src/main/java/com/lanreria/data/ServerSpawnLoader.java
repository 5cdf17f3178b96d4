/*
 * Reads every resource under pixelmon/spawning/standard whose path ends in ".set.json", parses it
 * with Gson and builds a map from lowercased pokemon name to its spawn entries. Each element of
 * the file's "spawns" array yields one SpawnEntry per listed biome, carrying the first listed
 * time, a condition summary string and the rarity. A file that fails to read or parse is skipped
 * without any report.
 */
package com.lanreria.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * 직접 spawn JSON을 읽어서 SpawnEntry 리스트 반환
 */
public class ServerSpawnLoader {

    /**
     * Builds a new map on every call from the server's current resource manager; nothing is cached
     * here.
     */
    public static Map<String, List<PixelmonWikiData.SpawnEntry>> loadAllSpawns(MinecraftServer server) {
        Map<String, List<PixelmonWikiData.SpawnEntry>> result = new HashMap<>();
        ResourceManager resources = server.getResourceManager();

        // Only the resource contents are used later; the ResourceLocation keys serve just for the
        // path filter.
        Map<ResourceLocation, Resource> spawnFiles = resources.listResources(
                "pixelmon/spawning/standard",
                rl -> rl.getPath().endsWith(".set.json")
        );

        for (var entry : spawnFiles.entrySet()) {
            // Any exception for this file, including a field of the wrong JSON type, drops the
            // whole file, and because the put comes last no partial list is stored.
            try {
                Resource res = entry.getValue();
                String json;
                // try-with-resources closes the stream even if reading fails; the whole file is
                // decoded as UTF-8.
                try (InputStream in = res.open()) {
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();

                // A file missing either key is skipped entirely rather than stored with an empty
                // list.
                if (!root.has("pokemon") || !root.has("spawns")) continue;

                // Locale.ROOT keeps the lowercased key the same whatever the default locale is.
                String pokemon = root.get("pokemon").getAsString().toLowerCase(Locale.ROOT);
                JsonArray spawns = root.getAsJsonArray("spawns");

                List<PixelmonWikiData.SpawnEntry> list = new ArrayList<>();

                for (JsonElement el : spawns) {
                    JsonObject info = el.getAsJsonObject();
                    float rarity = info.has("rarity") ? info.get("rarity").getAsFloat() : 1.0f;
                    JsonObject cond = info.has("condition") ? info.getAsJsonObject("condition") : null;

                    // Only the first time is kept, so times ["DAY","DAWN"] gives "DAY"; a missing
                    // or empty array gives "any".
                    String time = "any";
                    if (cond != null && cond.has("times")) {
                        JsonArray arr = cond.getAsJsonArray("times");
                        if (!arr.isEmpty()) time = arr.get(0).getAsString();
                    }

                    // With no biomes this list stays empty and the spawn adds no entries at all.
                    List<String> biomes = new ArrayList<>();
                    if (cond != null && cond.has("biomes")) {
                        for (JsonElement b : cond.getAsJsonArray("biomes")) {
                            biomes.add(b.getAsString());
                        }
                    }

                    List<String> condParts = new ArrayList<>();
                    if (info.has("stringLocationTypes")) {
                        JsonArray arr = info.getAsJsonArray("stringLocationTypes");
                        List<String> locs = new ArrayList<>();
                        for (JsonElement e : arr) locs.add(e.getAsString());
                        // Location types are joined without a prefix, unlike the other parts.
                        condParts.add(String.join(",", locs));
                    }
                    if (info.has("minLevel") || info.has("maxLevel")) {
                        int min = info.has("minLevel") ? info.get("minLevel").getAsInt() : -1;
                        int max = info.has("maxLevel") ? info.get("maxLevel").getAsInt() : -1;
                        // A level range appears only when both bounds are present and positive, so
                        // minLevel 5 alone (max -1) adds nothing.
                        if (min > 0 && max > 0) condParts.add("level:" + min + "-" + max);
                    }
                    if (cond != null) {
                        if (cond.has("weather")) {
                            JsonArray arr = cond.getAsJsonArray("weather");
                            List<String> ws = new ArrayList<>();
                            for (JsonElement e : arr) ws.add(e.getAsString());
                            condParts.add("weather:" + String.join(",", ws));
                        }
                        if (cond.has("canSeeSky")) {
                            condParts.add("sky:" + cond.get("canSeeSky").getAsBoolean());
                        }
                        if (cond.has("structures")) {
                            JsonArray arr = cond.getAsJsonArray("structures");
                            List<String> ss = new ArrayList<>();
                            for (JsonElement e : arr) ss.add(e.getAsString());
                            condParts.add("structure:" + String.join(",", ss));
                        }
                    }

                    // Example: stringLocationTypes ["land"], levels 5 and 10 and canSeeSky true
                    // give "land | level:5-10 | sky:true"; with no parts the string is "-".
                    String conditionStr = condParts.isEmpty() ? "-" : String.join(" | ", condParts);

                    // Every biome entry from one spawn shares the same time, condition string and
                    // rarity.
                    for (String biome : biomes) {
                        list.add(new PixelmonWikiData.SpawnEntry(biome, time, conditionStr, rarity));
                    }
                }

                // If two files name the same pokemon, the one processed later replaces the earlier
                // list.
                result.put(pokemon, list);
            } catch (Exception ignored) {}
        }

        return result;
    }
}
