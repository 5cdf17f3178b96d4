package com.lanreria;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanreria.client.gui.PokedexScreen;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import org.lwjgl.glfw.GLFW;

/** Plays the player on the stand-in host: opens the Pokédex, clicks, types and reads frames. */
public final class TestHost {
    /**
     * There is one shared client, and every helper and test acts on it.
     */
    public static final Minecraft MC = Minecraft.getInstance();

    private TestHost() {}

    public static void open() { MC.setScreen(new PokedexScreen()); }

    /** Presses K and ticks the client once, as the game does. */
    public static void openWithKey() {
        KeyMapping.click(GLFW.GLFW_KEY_K);
        MC.tick();
    }

    /** Clicks the widget with this label. */
    public static void click(String label) {
        // The label must match exactly; the first match is used, and no match throws.
        AbstractWidget widget = MC.screen.children().stream()
                .filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        // One pixel in from the corner lands inside the widget.
        MC.screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    /** Focuses the search box, empties it and types the text. */
    public static void type(String text) {
        // "Search..." is the label of the search box, so this click focuses the box.
        click("Search...");
        EditBox box = (EditBox) MC.screen.children().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow();
        while (!box.getValue().isEmpty()) MC.screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        for (char c : text.toCharArray()) MC.screen.charTyped(c, 0);
    }

    public static void search(String text) {
        type(text);
        MC.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
    }

    /** The text of the next frame that shows no loading message, waiting up to five seconds. */
    public static List<String> frame() {
        List<String> frame = MC.render();
        // Polls every 10 ms, at most 500 times. When time runs out, the frame is returned still
        // loading so the caller's assertion shows it.
        for (int waited = 0; waited < 5000 && frame.stream().anyMatch(line -> line.startsWith("Loading")); waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // This method declares no checked exception, so an interrupt becomes a failure.
                throw new AssertionError(e);
            }
            frame = MC.render();
        }
        return frame;
    }

    /** Asserts that the frame draws these strings one right after another. */
    public static void assertShows(List<String> frame, String... strings) {
        // indexOfSubList needs the strings adjacent and in order: "HP","45" passes only where "45"
        // directly follows "HP".
        assertTrue(Collections.indexOfSubList(frame, List.of(strings)) >= 0, () -> "Frame " + frame);
    }
}
