// Stand-in for NeoForge's ModContainer: keeps the configs a mod registers, one for each file name.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<String, ModConfig> configs = new LinkedHashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    /** Registers the spec under the mod's default file for the type, such as lanreria-client.toml. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        registerConfig(type, spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        if (configs.putIfAbsent(fileName, new ModConfig(type, spec, fileName)) != null) {
            throw new IllegalStateException("Config file " + fileName + " is already registered");
        }
    }

    /** Host side: the configs registered so far. */
    public List<ModConfig> getConfigs() { return new ArrayList<>(configs.values()); }
}
