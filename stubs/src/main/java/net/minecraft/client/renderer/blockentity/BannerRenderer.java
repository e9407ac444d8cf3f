// Stand-in for Minecraft 1.21.4 (the game): draws a banner or shield plate with its base material, then a
// quad per pattern layer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class BannerRenderer {
    public static void renderPatterns(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, ModelPart part,
                                      Material baseMaterial, boolean banner, DyeColor baseColor, BannerPatternLayers patterns, boolean glint, boolean noEntity) {
        part.render(poseStack, baseMaterial.sprite().wrap(bufferSource.getBuffer(RenderType.entitySolid(baseMaterial.atlasLocation()))), packedLight, packedOverlay);
        // Layers get untinted quads on the base atlas and glint is ignored, whereas Minecraft
        // draws each layer's own pattern sprite in its dye colour.
        for (BannerPatternLayers.Layer layer : patterns.layers()) {
            part.render(poseStack, bufferSource.getBuffer(RenderType.entityTranslucent(baseMaterial.atlasLocation())), packedLight, packedOverlay);
        }
    }
}
