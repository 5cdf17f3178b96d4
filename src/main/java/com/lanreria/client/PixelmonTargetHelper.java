package com.lanreria.client;

import com.lanreria.LanreRia;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Detects whether the player is currently looking at a Pixelmon entity and
 * returns its species name.
 *
 * The reflection approach avoids a hard compile-time dependency on Pixelmon
 * classes so the mod jar is valid in environments with or without Pixelmon.
 */
public class PixelmonTargetHelper {

    /**
     * Written and read only through the accessors below; nothing here sets it automatically.
     */
    private static String lastTargetName = null;

    /**
     * Returns the species name of the Pixelmon the player is
     * currently looking at, or {@code null} if the crosshair is not on one.
     *
     * Checks: HitResult must be an entity hit whose entity is an instance of
     * Pixelmon's {@code PixelmonEntity} class.
     */
    public static String getTargetedPixelmonName() {
        Minecraft mc = Minecraft.getInstance();
        // No level or player means no world is loaded, so there is nothing to target.
        if (mc.level == null || mc.player == null) return null;

        HitResult hit = mc.hitResult;
        // Block and miss hits return null before the cast, so the cast below cannot fail.
        if (hit == null || hit.getType() != HitResult.Type.ENTITY) return null;

        Entity entity = ((EntityHitResult) hit).getEntity();
        return extractPixelmonName(entity);
    }

    private static String extractPixelmonName(Entity entity) {
        try {
            // Pixelmon's entity class — guard against the mod being absent
            Class<?> pixelmonEntityClass =
                    Class.forName("com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity");
            // The lookup runs on every call; a ClassNotFoundException means Pixelmon is absent and
            // yields null.
            if (!pixelmonEntityClass.isInstance(entity)) return null;

            // getPokemon() → Pokemon object
            Method getPokemon =
                    pixelmonEntityClass.getMethod("getPokemon");
            // Each reflective step returns null on a null result instead of throwing further down
            // the chain.
            Object pokemon = getPokemon.invoke(entity);
            if (pokemon == null) return null;

            // Pokemon.getSpecies() → registry value wrapping the species
            Method getSpecies = pokemon.getClass().getMethod("getSpecies");
            Object registryValue = getSpecies.invoke(pokemon);
            if (registryValue == null) return null;

            // getValue is resolved on the runtime class of the object getSpecies returns.
            Method getValue = registryValue.getClass().getMethod("getValue");
            Object species = getValue.invoke(registryValue);
            if (species == null) return null;

            Method getName = species.getClass().getMethod("getName");
            Object name = getName.invoke(species);
            // toString keeps this working whatever type getName returns.
            return name != null ? name.toString() : null;

        } catch (ClassNotFoundException e) {
            // Pixelmon not present — silently return null
            return null;
        } catch (Exception e) {
            // Logged at debug only, since this may run every frame while the crosshair is on an
            // entity.
            LanreRia.LOGGER.debug("[LanreRia] Reflection error getting Pixelmon name: {}", e.getMessage());
            return null;
        }
    }

    /** Returns the last stored target name. */
    public static String getLastTargetName() { return lastTargetName; }

    /** Stores the name of the last target. */
    public static void setLastTargetName(String name) { lastTargetName = name; }
}
