// Stand-in for Minecraft 1.21.4 (the game): buffers by render type. Nothing is rasterised: ended batches
// and GUI draws are kept in lists for a reader.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** One vertex as written; sprite names the texture a sprite-wrapped consumer drew with. */
    final class Vertex {
        public RenderType renderType;
        public String sprite;
        public float x, y, z, u, v, normalX, normalY, normalZ;
        public int color = -1, overlay, light;
    }

    /** One GUI draw: fill, blit or text. */
    record Drawn(String op, ResourceLocation texture, int x, int y, int width, int height, int color, String text) {
    }

    /** Writes vertices into a list. */
    final class Recording implements VertexConsumer {
        private final RenderType type;
        private final List<Vertex> list;

        Recording(RenderType type, List<Vertex> list) {
            this.type = type;
            this.list = list;
        }

        private Vertex last() { return list.get(list.size() - 1); }

        /** Marks the last vertex as drawn with the named sprite. */
        public void sprite(String sprite) { last().sprite = sprite; }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            Vertex vertex = new Vertex();
            vertex.renderType = type;
            vertex.x = x;
            vertex.y = y;
            vertex.z = z;
            list.add(vertex);
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            last().color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            last().overlay = u | v << 16;
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            last().light = u | v << 16;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            last().normalX = x;
            last().normalY = y;
            last().normalZ = z;
            return this;
        }
    }

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vertex>> pending = new LinkedHashMap<>();
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Drawn> drawn = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // Each call returns a new recorder that appends to that type's pending list, so
            // switching types here ends no batch, unlike Minecraft, where asking for a new
            // shared-buffer type ends the previous one.
            return new Recording(type, pending.computeIfAbsent(type, t -> new ArrayList<>()));
        }

        public void endBatch(RenderType type) {
            List<Vertex> list = pending.remove(type);
            if (list != null) vertices.addAll(list);
        }

        public void endBatch() {
            for (List<Vertex> list : pending.values()) vertices.addAll(list);
            pending.clear();
        }

        public void clear() {
            pending.clear();
            vertices.clear();
            drawn.clear();
        }
    }
}
