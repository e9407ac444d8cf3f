/*
 * Draws an EntityFallingBlock as one block model of its synced block state. extractRenderState
 * keeps a reference to the entity on the render state, and render reads the block state from it at
 * draw time. It then shifts the pose so the block's footprint is centred on the entity before
 * handing it to the block render dispatcher.
 */
package net.garreren.unknown5473lib.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.garreren.unknown5473lib.client.model.state.FallingBlockRenderState;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;

/**
 * Draws a falling block as the block state it copies, centred on the entity.
 */
public class RenderFallingBlock extends EntityRenderer<EntityFallingBlock, FallingBlockRenderState> {
    /**
     * Taken from the renderer context once, at construction, and reused for every frame.
     */
    private final BlockRenderDispatcher dispatcher;

    public RenderFallingBlock(EntityRendererProvider.Context context) {
        super(context);
        this.dispatcher = context.getBlockRenderDispatcher();
    }

    @Override
    public FallingBlockRenderState createRenderState() {
        return new FallingBlockRenderState();
    }

    @Override
    public void extractRenderState(EntityFallingBlock entity, FallingBlockRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The entity itself is kept rather than its block state, so render sees whatever
        // BLOCK_STATE holds when it draws.
        state.entityFallingBlock = entity;
    }

    @Override
    public void render(FallingBlockRenderState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // A block model spans 0 to 1 on x and z, so moving by -0.5 on both spans -0.5 to 0.5
        // around the entity. y is not shifted, so the block's bottom sits at the entity's feet.
        poseStack.translate(-0.5D, 0.0D, -0.5D);
        this.dispatcher.renderSingleBlock(state.entityFallingBlock.getBlockState(), poseStack, bufferSource, packedLight, OverlayTexture.NO_OVERLAY);
        // Popped before super.render, so whatever the base renderer draws is not shifted by the
        // block offset.
        poseStack.popPose();
        super.render(state, poseStack, bufferSource, packedLight);
    }
}
