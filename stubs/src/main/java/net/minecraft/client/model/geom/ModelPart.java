// Stand-in for Minecraft 1.21.4 (the game): a model part, drawn as one quad.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * Draws one fixed unit quad, where Minecraft's ModelPart draws its own cubes and children.
 */
public class ModelPart {
    public final String name;

    public ModelPart(String name) {
        this.name = name;
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        float[][] corners = {{0, 0, 0}, {0, 1, 0}, {1, 1, 0}, {1, 0, 0}};
        for (float[] c : corners) {
            consumer.addVertex(poseStack.last().pose(), c[0], c[1], c[2]).setColor(-1).setUv(c[0], c[1]).setOverlay(packedOverlay).setLight(packedLight).setNormal(0, 0, 1);
        }
    }
}
