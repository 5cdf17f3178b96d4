/*
 * Defines the client settings schema with NeoForge's ModConfigSpec. The Client constructor opens
 * nested "client", "minimap" and "wiki" sections on a builder and defines each value with a
 * default and, where it applies, an allowed range. A static initializer runs this once when the
 * class loads and yields both the Client holder and the built spec. The spec is what gets
 * registered under its own file name, and the Client fields are read later for the current values.
 */
package com.lanreria;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client-side configuration for LanreRia.
 */
public class KitsuneConfig {

    // ── Client settings (minimap, wiki behaviour) ────────────────────────────
    public static class Client {
        // Minimap
        public final ModConfigSpec.BooleanValue  minimapEnabled;
        public final ModConfigSpec.IntValue      minimapSize;       // px, width & height
        public final ModConfigSpec.IntValue      minimapRadius;     // how many blocks to show
        public final ModConfigSpec.EnumValue<MinimapPosition> minimapPosition;
        public final ModConfigSpec.BooleanValue  showPixelmonDots;
        public final ModConfigSpec.BooleanValue  showBiomeName;
        public final ModConfigSpec.BooleanValue  showCoordinates;

        // Wiki
        public final ModConfigSpec.BooleanValue  autoLookupOnOpen;
        public final ModConfigSpec.IntValue      fetchTimeoutSeconds;

        /**
         * Each push must be closed by a pop in the same order. The first two pops close "minimap"
         * and "wiki", and the last closes "client", so the size key ends up at
         * client.minimap.size.
         */
        public Client(ModConfigSpec.Builder builder) {
            builder.comment("LanreRia Client Configuration").push("client");

            builder.comment("Minimap settings").push("minimap");

            minimapEnabled = builder
                    .comment("Enable the minimap overlay")
                    .define("enabled", true);

            // The range check applies when the config is loaded, so a file value such as 200 falls
            // outside 40 to 160 and is not kept. The default is 80.
            minimapSize = builder
                    .comment("Size of the minimap in pixels (40-160)")
                    .defineInRange("size", 80, 40, 160);

            minimapRadius = builder
                    .comment("How many blocks are visible from the center (20-80)")
                    .defineInRange("radius", 40, 20, 80);

            minimapPosition = builder
                    .comment("Corner where the minimap is displayed")
                    .defineEnum("position", MinimapPosition.TOP_RIGHT);

            showPixelmonDots = builder
                    .comment("Show nearby Pixelmon as coloured dots on the minimap")
                    .define("showPixelmonDots", true);

            showBiomeName = builder
                    .comment("Show the current biome name below the minimap")
                    .define("showBiomeName", true);

            showCoordinates = builder
                    .comment("Show player coordinates below the minimap")
                    .define("showCoordinates", true);

            builder.pop();

            builder.comment("Pokedex wiki settings").push("wiki");

            autoLookupOnOpen = builder
                    .comment("Automatically search for whatever Pixelmon you are looking at when opening the wiki")
                    .define("autoLookupOnOpen", true);

            // Accepts 2 to 30 seconds and defaults to 8.
            fetchTimeoutSeconds = builder
                    .comment("HTTP request timeout in seconds when fetching from reforged.gg")
                    .defineInRange("fetchTimeoutSeconds", 8, 2, 30);

            builder.pop();

            builder.pop();
        }
    }

    public enum MinimapPosition {
        TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    // ── Registration ─────────────────────────────────────────────────────────
    public static final ModConfigSpec        CLIENT_SPEC;
    public static final Client               CLIENT;

    static {
        // configure passes the builder to Client::new first and builds the spec afterwards, so
        // every field is assigned before the spec exists.
        Pair<Client, ModConfigSpec> clientPair =
                new ModConfigSpec.Builder().configure(Client::new);
        CLIENT      = clientPair.getLeft();
        CLIENT_SPEC = clientPair.getRight();
    }
}
