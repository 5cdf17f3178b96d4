package com.lanreria;

import com.lanreria.config.ClientConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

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

        // Both listeners go on the mod bus, where lifecycle setup events are fired.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Runs once at construction, before either setup event fires.
        LOGGER.info("[LanreRia] Initializing Pixelmon companion tools.");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Nothing to do here (the mod is client-only).
    }

    private void clientSetup(FMLClientSetupEvent event) {
    }
}
