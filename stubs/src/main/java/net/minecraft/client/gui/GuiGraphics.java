// Stand-in for Minecraft's GuiGraphics: draws no pixels, but keeps the text of the frame in the order drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final List<String> text = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public int drawString(Font font, String str, int x, int y, int color, boolean dropShadow) {
        text.add(str);
        return x + font.width(str);
    }

    /** Host side: the text drawn so far, in order. */
    public List<String> text() { return text; }
}
