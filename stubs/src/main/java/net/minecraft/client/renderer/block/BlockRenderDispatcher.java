// Stand-in for Minecraft 1.21.4 (the game): draws a block as one quad marked with the block's state.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /**
     * Draws only one top-face quad with no UV or normal, where Minecraft draws the block's full
     * baked model.
     */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (state.isAir()) return;
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.solid());
        float[][] corners = {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}};
        for (float[] c : corners) {
            consumer.addVertex(poseStack.last().pose(), c[0], c[1], c[2]).setColor(-1).setLight(packedLight).setOverlay(packedOverlay);
            if (consumer instanceof MultiBufferSource.Recording recording) recording.sprite(state.toString());
        }
    }
}
