// Stand-in for Minecraft 1.21.4 (the game): the vanilla shield drawing, with the game's shield materials.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Objects;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class ShieldSpecialRenderer {
    private final ShieldModel model;

    public ShieldSpecialRenderer(ShieldModel model) {
        this.model = model;
    }

    public void render(DataComponentMap components, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, boolean hasFoil) {
        BannerPatternLayers layers = components != null ? components.getOrDefault(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY) : BannerPatternLayers.EMPTY;
        DyeColor color = components != null ? components.get(DataComponents.BASE_COLOR) : null;
        boolean patterns = !layers.layers().isEmpty() || color != null;
        poseStack.pushPose();
        poseStack.scale(1.0F, -1.0F, -1.0F);
        Material material = patterns ? Sheets.SHIELD_BASE : Sheets.SHIELD_BASE_NO_PATTERN;
        VertexConsumer consumer = material.sprite().wrap(ItemRenderer.getFoilBuffer(bufferSource, model.renderType(material.atlasLocation()), displayContext == ItemDisplayContext.GUI, hasFoil));
        model.handle().render(poseStack, consumer, packedLight, packedOverlay);
        if (patterns) {
            BannerRenderer.renderPatterns(poseStack, bufferSource, packedLight, packedOverlay, model.plate(), material, false, Objects.requireNonNullElse(color, DyeColor.WHITE), layers, hasFoil, false);
        } else {
            model.plate().render(poseStack, consumer, packedLight, packedOverlay);
        }
        poseStack.popPose();
    }
}
