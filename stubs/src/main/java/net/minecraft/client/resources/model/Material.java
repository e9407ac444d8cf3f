// Stand-in for Minecraft 1.21.4 (the game): a texture in an atlas.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
    /**
     * Builds a fresh sprite, not one looked up in the loaded atlas as the game does.
     */
    public TextureAtlasSprite sprite() { return new TextureAtlasSprite(texture); }
}
