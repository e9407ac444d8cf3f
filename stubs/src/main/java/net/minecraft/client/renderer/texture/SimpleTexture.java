// Stand-in for Minecraft 1.21.4 (the game): a texture of one image resource.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends ReloadableTexture {
    public SimpleTexture(ResourceLocation location) {
        super(location);
    }
}
