/*
 * Draws an EntityRainbowLightningBolt as a coloured lightning chain. extractRenderState copies the
 * bolt's seed and its three synced colour channels onto the render state. render builds a
 * LightningChain in that colour from a point 128 blocks above the entity down to the entity's own
 * origin.
 */
package net.garreren.unknown5473lib.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.phys.Vec3;
import net.garreren.unknown5473lib.client.model.state.RainbowLightningBoltRenderState;
import net.garreren.unknown5473lib.entity.EntityRainbowLightningBolt;
import net.garreren.unknown5473lib.render.LightningChain;

/**
 * Draws the bolt as a jagged beam in its colour, from 128 blocks up down to the entity.
 */
public class RenderRainbowLightningBolt extends EntityRenderer<EntityRainbowLightningBolt, RainbowLightningBoltRenderState> {

    public RenderRainbowLightningBolt(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public RainbowLightningBoltRenderState createRenderState() {
        return new RainbowLightningBoltRenderState();
    }

    @Override
    public void extractRenderState(EntityRainbowLightningBolt entity, RainbowLightningBoltRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.seed = entity.seed;
        // The channels are read from synced entity data, so the client gets the colour the server
        // set through setColor.
        state.red = entity.getRed();
        state.green = entity.getGreen();
        state.blue = entity.getBlue();
    }

    @Override
    public void render(RainbowLightningBoltRenderState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The float channels go to java.awt.Color's float constructor, which accepts only 0 to 1
        // per channel. For example setColor(1, 0.5f, 0) gives 255, 128, 0, which is orange
        // 0xFF8000; the white defaults give 0xFFFFFF.
        new LightningChain(poseStack, bufferSource, packedLight, new Vec3(0.0D, 128.0D, 0.0D), Vec3.ZERO, 0.1F,
                new Color(state.red, state.green, state.blue), 16, true);
    }
}
