/*
 * Replaces vanilla shield item rendering when the stack's custom data names two textures,
 * UCustomizeShieldMaterial and UCustomizeShieldMaterialBase, and both exist as resources. One HEAD
 * injection records that result in a flag. The second reads the flag and, when it is set, draws
 * the handle and plate itself with a translucent render type on the shield atlas, then cancels the
 * vanilla body. Stacks without the tags, or with either texture missing, render as usual.
 */
package net.garreren.unknown5473lib.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShieldSpecialRenderer.class)
public class ShieldSpecialRendererMixin {

	@Shadow @Final private ShieldModel model;

	@Unique
	private boolean manaitaPlus1_21_4$isRenderingManaitaShield = false;

	@Inject(method = "render", at = @At("HEAD"))
	private void checkManaitaShield(@Nullable DataComponentMap components, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, boolean hasFoil, CallbackInfo ci) {
		// 检测是否为带自定义材质的盾牌
		manaitaPlus1_21_4$isRenderingManaitaShield = manaitaPlus1_21_4$isManaitaShield(components);
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void replaceShieldRendering(@Nullable DataComponentMap components, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, boolean hasFoil, CallbackInfo ci) {
		// Past this point the flag is true, which requires a non-null component map holding custom
		// data, so the unchecked components and customData reads below are covered.
		if (!this.manaitaPlus1_21_4$isRenderingManaitaShield) return;	// 仅替换自定义盾牌的渲染

		// ==== 以下为新渲染逻辑 ====
		BannerPatternLayers bannerpatternlayers = components != null
				? components.getOrDefault(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY)
				: BannerPatternLayers.EMPTY;
		DyeColor dyecolor = components != null ? components.get(DataComponents.BASE_COLOR) : null;
		// Example: a stack with a base colour but no pattern layers still counts as patterned, so
		// the base texture is used and BannerRenderer draws the plate tinted with that colour.
		// With neither, the plain texture is used.
		boolean usePatterns = !bannerpatternlayers.layers().isEmpty() || dyecolor != null; // 是否使用图案
		poseStack.pushPose();
		// Flips the Y and Z axes before drawing; popPose below undoes this.
		poseStack.scale(1.0F, -1.0F, -1.0F);
		CustomData customData = components.get(DataComponents.CUSTOM_DATA);
		ResourceLocation customTexture = usePatterns ? ResourceLocation.parse(customData.copyTag().getString("UCustomizeShieldMaterialBase")) : ResourceLocation.parse(customData.copyTag().getString("UCustomizeShieldMaterial"));

		Material customMaterial = new Material(Sheets.SHIELD_SHEET, customTexture);
		// entityTranslucent keeps the texture's alpha, and getFoilBuffer adds the glint when
		// hasFoil is set.
		RenderType renderType = RenderType.entityTranslucent(customMaterial.atlasLocation()); // 支持透明
		VertexConsumer vertexconsumer = customMaterial.sprite().wrap(ItemRenderer.getFoilBuffer(bufferSource, renderType, displayContext == ItemDisplayContext.GUI, hasFoil)); // 应用物品发光效果
		// -------------------------- 渲染盾牌主体 --------------------------
		this.model.handle().render(poseStack, vertexconsumer, packedLight, packedOverlay);
		// -------------------------- 渲染盾牌图案 --------------------------
		if (usePatterns) {
			// With no base colour, the patterns sit on white.
			BannerRenderer.renderPatterns(poseStack, bufferSource, packedLight, packedOverlay, this.model.plate(), customMaterial, false, Objects.requireNonNullElse(dyecolor, DyeColor.WHITE), bannerpatternlayers, hasFoil, false);
		} else {
			this.model.plate().render(poseStack, vertexconsumer, packedLight, packedOverlay);
		}
		poseStack.popPose();
		// Cancelling skips the vanilla drawing, so the shield is not drawn twice.
		ci.cancel();
	}

	@Unique
	private boolean manaitaPlus1_21_4$isManaitaShield(@Nullable DataComponentMap components) {
		// Both keys must be present and resolve to existing resources; a single missing texture
		// sends the stack back to vanilla rendering.
		if(components == null) return false;
		CustomData customData = components.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();		// 获取 NBT 数据
			// 检查自定义材质是否存在
			return tag.contains("UCustomizeShieldMaterial") &&
					unknown5473Lib1_21_4$doesResourceExist(tag.getString("UCustomizeShieldMaterial"))
					&&	tag.contains("UCustomizeShieldMaterialBase") &&
					unknown5473Lib1_21_4$doesResourceExist(tag.getString("UCustomizeShieldMaterialBase"));
		}
		return false;
	}

	/**
	 * Checks any resource path; an unparsable string counts as missing instead of throwing.
	 */
	@Unique
	private boolean unknown5473Lib1_21_4$doesResourceExist(String resourcePath) {
		// Reads the client's resource manager, so this check belongs to client-side code.
		Minecraft minecraft = Minecraft.getInstance();
		try {
			ResourceLocation location = ResourceLocation.parse(resourcePath);
			// 检查资源管理器中是否存在该资源
			return minecraft.getResourceManager().getResource(location).isPresent();
		} catch (Exception e) {
			// 出现异常，视为资源不存在
			return false;
		}
	}

}
