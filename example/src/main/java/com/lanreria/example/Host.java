package com.lanreria.example;

import com.lanreria.LanreRia;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.lwjgl.glfw.GLFW;

/**
 * Plays the host's part: loads LanreRia as NeoForge would, opens a single-player world on the
 * stand-ins, presses K and prints the text of each frame that the Pokédex draws.
 *
 * Arguments: [species under the crosshair] [name to type into the search box]
 */
public class Host {

    public static void main(String[] args) throws Exception {
        // NeoForge constructs the @Mod class with the mod's bus and container, then posts its events.
        IEventBus modBus = BusBuilder.builder().build();
        // The posts must follow the constructor, which registers the mod's listeners on modBus; an
        // event posted before a listener is registered never reaches it.
        new LanreRia(modBus, new ModContainer(LanreRia.MOD_ID));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());

        // A single-player world, whose integrated server has no data packs of its own.
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer();
        // A fresh temporary directory is the world folder, so it starts with no data folder of its
        // own.
        ServerLifecycleHooks.setCurrentServer(new MinecraftServer(Files.createTempDirectory("lanreria-world")));
        if (args.length > 0) {
            // An unknown species fails here, naming the argument, before K is pressed.
            mc.hitResult = new EntityHitResult(new PixelmonEntity(new Pokemon(PixelmonSpecies.get(args[0])
                    .orElseThrow(() -> new IllegalArgumentException("No species named " + args[0])))));
        }

        // The press is only handled by the tick that follows, and print reads the screen that tick
        // opens.
        KeyMapping.click(GLFW.GLFW_KEY_K);
        mc.tick();
        print("Pressed K" + (args.length > 0 ? " looking at " + args[0] : ""), mc);

        if (args.length > 1) {
            // The K press must have opened a screen that has an EditBox; otherwise this throws.
            EditBox searchBox = (EditBox) mc.screen.children().stream()
                    .filter(widget -> widget instanceof EditBox).findFirst().orElseThrow();
            // Clicking focuses the box, so the keys and characters below go to it.
            click(mc.screen, searchBox);
            while (!searchBox.getValue().isEmpty()) mc.screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
            for (char c : args[1].toCharArray()) mc.screen.charTyped(c, 0);
            mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
            print("Searched " + args[1], mc);
        }

        // The list is a snapshot taken once, so buttons that a click adds later are not visited.
        List<AbstractWidget> tabs = mc.screen.children().stream()
                .filter(widget -> widget instanceof Button && !widget.getMessage().getString().equals("Search")).toList();
        for (AbstractWidget tab : tabs) {
            click(mc.screen, tab);
            print("Clicked " + tab.getMessage().getString(), mc);
        }
    }

    private static void click(Screen screen, AbstractWidget widget) {
        // One pixel in from the corner lands inside the widget rather than on its edge; button 0
        // is the left button.
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    /** Prints the frame once the screen no longer shows that it is loading, or after ten seconds. */
    private static void print(String title, Minecraft mc) throws InterruptedException {
        List<String> frame = mc.render();
        // This polls every 20 ms, at most 500 times. Only sleep time counts, so render time adds
        // to the ten seconds. A frame that is still loading when time runs out is printed as it
        // is.
        for (int waited = 0; waited < 10_000 && frame.stream().anyMatch(line -> line.startsWith("Loading")); waited += 20) {
            Thread.sleep(20);
            frame = mc.render();
        }
        System.out.println("== " + title + " ==");
        frame.forEach(line -> System.out.println("   " + line));
    }
}
