// Stand-in for Minecraft's EditBox: a one-line text field; typing appends, Backspace removes the last character.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Leaves a longer current value untouched, unlike Minecraft's EditBox, which cuts it to the
     * new limit.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!isFocused() || value.length() >= maxLength) return false;
        // Appends at the end, unlike Minecraft's EditBox, which inserts at the cursor.
        setValue(value + codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || keyCode != KEY_BACKSPACE || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!value.isEmpty() || isFocused()) {
            graphics.drawString(font, value, x + 4, y + 2, 0xFFE0E0E0, true);
        } else if (hint != null) {
            graphics.drawString(font, hint.getString(), x + 4, y + 2, 0xFF707070, false);
        }
    }
}
