package com.lanreria;

import com.lanreria.client.gui.PokedexScreen;
import com.lanreria.client.keybind.KeyBindings;
import com.lanreria.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * LanreRia — Main mod entry point.
 *
 * A client-side companion mod for Pixelmon.
 */
@Mod(value = LanreRia.MOD_ID, dist = Dist.CLIENT)
public class LanreRia {

    public static final String MOD_ID = "lanreria";
    public static final Logger LOGGER  = LogManager.getLogger(MOD_ID);

    /**
     * The mod is client-only through dist = Dist.CLIENT, so this constructor never runs on a
     * dedicated server.
     */
    public LanreRia(IEventBus modEventBus, ModContainer modContainer) {
        // Register config
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, KitsuneConfig.CLIENT_SPEC, MOD_ID + "-kitsune-client.toml");

        // These listeners go on the mod bus, where lifecycle setup and key mapping events are fired.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerKeys);

        // Runs once at construction, before either setup event fires.
        LOGGER.info("[LanreRia] Initializing Pixelmon companion tools.");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Nothing to do here (the mod is client-only).
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Client ticks are fired on the game bus, not the mod bus.
        NeoForge.EVENT_BUS.addListener(this::clientTick);
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.OPEN_WIKI);
    }

    private void clientTick(ClientTickEvent.Post event) {
        while (KeyBindings.OPEN_WIKI.consumeClick()) {
            Minecraft.getInstance().setScreen(new PokedexScreen());
        }
    }
}
