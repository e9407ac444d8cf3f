// Stand-in for Minecraft 1.21.4 (the game): a render type, known by its name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and texture, none of Minecraft's shader and draw state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType guiTextured(ResourceLocation texture) { return new RenderType("gui_textured", texture); }

    public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public static RenderType entitySolid(ResourceLocation texture) { return new RenderType("entity_solid", texture); }

    public static RenderType celestial(ResourceLocation texture) { return new RenderType("celestial", texture); }

    public static RenderType lightning() { return new RenderType("lightning", null); }

    public static RenderType solid() { return new RenderType("solid", null); }
}
