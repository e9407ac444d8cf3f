// Stand-in for Minecraft 1.21.4 (the game): a loaded texture.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
