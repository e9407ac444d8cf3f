package net.garreren.unknown5473lib.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The library's render types.
 */
public class RenderTypeS {
    /**
     * Translucent and textured; its vertices carry colour, uv, overlay, light and normal.
     */
    public static RenderType SKY(ResourceLocation location) {
        // location is the texture sampled by every vertex drawn with this type.
        return RenderType.entityTranslucent(location);
    }
}
