// Stand-in for Minecraft 1.21.4 (the game): packed overlay values.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
