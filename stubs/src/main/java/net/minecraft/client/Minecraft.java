// Stand-in for Minecraft's client: the open world, the crosshair target, the screen, ticks and frames.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public LocalPlayer player;
    public HitResult hitResult;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    /** Opens the screen at a GUI-scaled size of 480x270; null closes the open one. */
    public void setScreen(Screen screen) {
        // The old screen gets no removed() call, unlike Minecraft, which calls it.
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }

    /** Host side: one client tick, which ends by posting ClientTickEvent.Post on the game bus. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Host side: draws the open screen once and gives the text of that frame. */
    public List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) screen.render(graphics, -1, -1, 0f);
        return graphics.text();
    }
}
