/*
 * Builds the client config spec with one boolean option, disableUltraSpaceFog, which defaults to
 * true; SPEC is built only after the option is defined, so it includes that option.
 */
package com.lanreria.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue DISABLE_ULTRASPACE_FOG;

    static {
        var b = new ModConfigSpec.Builder();
        DISABLE_ULTRASPACE_FOG = b.comment("Disable Pixelmon UltraSpace fog").define("disableUltraSpaceFog", true);
        SPEC = b.build();
    }
}
