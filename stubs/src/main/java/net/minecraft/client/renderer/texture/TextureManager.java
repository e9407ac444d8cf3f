// Stand-in for Minecraft 1.21.4 (the game): textures by location, loaded on first use.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public AbstractTexture getTexture(ResourceLocation location) {
        return byPath.computeIfAbsent(location, SimpleTexture::new);
    }

    public void registerAndLoad(ResourceLocation location, ReloadableTexture texture) { byPath.put(location, texture); }
}
