// Stand-in for Minecraft 1.21.4 (the game): GUI drawing, recorded in the buffer source's drawn list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    /**
     * The minecraft argument is unused here; the game keeps it.
     */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public PoseStack pose() { return pose; }

    private void record(String op, ResourceLocation texture, int x, int y, int width, int height, int color, String text) {
        bufferSource.drawn.add(new MultiBufferSource.Drawn(op, texture, x, y, width, height, color, text));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color, null);
    }

    public void blit(Function<ResourceLocation, RenderType> renderType, ResourceLocation texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        blit(renderType, texture, x, y, u, v, width, height, textureWidth, textureHeight, -1);
    }

    public void blit(Function<ResourceLocation, RenderType> renderType, ResourceLocation texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight, int color) {
        // u, v and texture size are dropped here; the game uses them to choose the texture region.
        record("blit:" + renderType.apply(texture).name(), texture, x, y, width, height, color, null);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record(shadow ? "text_shadow" : "text", null, x, y, font.width(text), font.lineHeight, color, text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
