// Stand-in for Minecraft 1.21.4 (the game): the shield model: a handle and a plate.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ShieldModel {
    private final ModelPart plate = new ModelPart("plate");
    private final ModelPart handle = new ModelPart("handle");

    public ModelPart plate() { return plate; }

    public ModelPart handle() { return handle; }

    public RenderType renderType(ResourceLocation texture) { return RenderType.entitySolid(texture); }
}
