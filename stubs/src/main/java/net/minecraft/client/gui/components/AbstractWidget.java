// Stand-in for Minecraft's AbstractWidget: a focusable box on a screen that takes clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Takes any click, where Minecraft's widget first checks that it is active, visible, hit and
     * made with the left button.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return true; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean charTyped(char codePoint, int modifiers) { return false; }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public Component getMessage() { return message; }

    public int getX() { return x; }

    public int getY() { return y; }
}
