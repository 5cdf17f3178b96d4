/*
 * Static GUI drawing helpers built on GuiGraphics.fill with ARGB colors; drawTypeBadge pairs a
 * TypeColors lookup with drawRoundedRect, and statColor gives an RGB value for callers such as
 * drawStatBar, which adds full alpha itself.
 */
package com.lanreria.util;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class RenderUtil {

    /**
     * The alpha is masked to 0–255 into the top byte over the color's low 24 bits, e.g. color
     * 0xF08030 with alpha 220 gives 0xDCF08030.
     */
    public static void drawRoundedRect(GuiGraphics graphics, int x, int y, int width, int height, int color, int alpha) {
        int alphaBits = (alpha & 0xFF) << 24;
        int argb = (color & 0xFFFFFF) | alphaBits;

        // Center column plus left and right strips, leaving 2px corners cut
        graphics.fill(x + 2, y, x + width - 2, y + height, argb);
        graphics.fill(x, y + 2, x + 2, y + height - 2, argb);
        graphics.fill(x + width - 2, y + 2, x + width, y + height - 2, argb);
    }

    public static void drawTypeBadge(GuiGraphics graphics, Font font, String type, int x, int y) {
        int bgColor = TypeColors.getColor(type);

        int textW = font.width(type);
        // Five pixels of padding on each side match the text drawn at x + 5.
        int badgeW = textW + 10;
        int badgeH = 10;

        drawRoundedRect(graphics, x, y, badgeW, badgeH, bgColor, 220);
        graphics.drawString(font, type, x + 5, y + 1, 0xFFFFFF, false);
    }

    public static void drawStatBar(GuiGraphics graphics, int x, int y, int value, int maxVal, int barWidth, int color) {
        // Float division keeps fractions, e.g. value 90, maxVal 180, barWidth 100 gives 50 filled
        // pixels.
        int filled = (int)((float) value / maxVal * barWidth);

        // Background
        graphics.fill(x, y, x + barWidth, y + 5, 0x55000000);

        // Fill
        graphics.fill(x, y, x + filled, y + 5, color | 0xFF000000);
    }

    public static void drawPanel(GuiGraphics graphics, int x, int y, int w, int h) {
        // The translucent dark body goes first, then 1px edges drawn over it, brighter (alpha
        // 0x88) on top and left and dimmer (0x44) on bottom and right.
        graphics.fill(x, y, x + w, y + h, 0xCC0D0D1A);
        graphics.fill(x, y, x + w, y + 1, 0x88FFFFFF);
        graphics.fill(x, y + h - 1, x + w, y + h, 0x44FFFFFF);
        graphics.fill(x, y, x + 1, y + h, 0x88FFFFFF);
        graphics.fill(x + w - 1, y, x + w, y + h, 0x44FFFFFF);
    }

    /**
     * Thresholds are checked from highest down, so 100 gives 0x80FF00 and 39 gives 0xFF4040; the
     * result has no alpha byte.
     */
    public static int statColor(int value) {
        if (value >= 120) return 0x00FF80;
        if (value >= 90) return 0x80FF00;
        if (value >= 60) return 0xFFFF00;
        if (value >= 40) return 0xFF8000;
        return 0xFF4040;
    }
}
