// Stand-in for Minecraft 1.21.4 (the game): a sprite of an atlas; wrapping a consumer marks what it draws.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation contents) {
    public VertexConsumer wrap(VertexConsumer consumer) {
        return new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                consumer.addVertex(x, y, z);
                if (consumer instanceof MultiBufferSource.Recording recording) recording.sprite(contents.toString());
                return this;
            }

            @Override
            public VertexConsumer setColor(int r, int g, int b, int a) {
                consumer.setColor(r, g, b, a);
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                // UVs pass through unchanged, whereas Minecraft's wrapped consumer maps them into
                // the sprite's area of the atlas.
                consumer.setUv(u, v);
                return this;
            }

            @Override
            public VertexConsumer setUv1(int u, int v) {
                consumer.setUv1(u, v);
                return this;
            }

            @Override
            public VertexConsumer setUv2(int u, int v) {
                consumer.setUv2(u, v);
                return this;
            }

            @Override
            public VertexConsumer setNormal(float x, float y, float z) {
                consumer.setNormal(x, y, z);
                return this;
            }
        };
    }
}
