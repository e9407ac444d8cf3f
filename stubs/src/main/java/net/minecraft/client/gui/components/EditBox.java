// Stand-in for Minecraft 1.21.4 (the game): a one-line text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!isFocused() || Character.isISOControl(codePoint)) return false;
        // Appends at the end with no length cap; the game inserts at the cursor and defaults to 32
        // characters.
        value += codePoint;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (isFocused() && keyCode == 259 && !value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
