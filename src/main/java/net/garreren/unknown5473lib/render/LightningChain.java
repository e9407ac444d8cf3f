/*
 * Draws a jagged beam between two points and emits its vertices as soon as the object is
 * constructed. The constructor builds a randomised path with generateSmoothPath. renderLightning
 * then turns each path segment into a square-section tube of quads, which renderQuad writes to the
 * lightning render type. With dualLayer the same path array is drawn again at half thickness and
 * half alpha, so both layers bend identically. The shared static Random gives each construction a
 * new shape.
 */
package net.garreren.unknown5473lib.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LightningChain {

    private static final Random RANDOM = new Random();

    /**
     * A negative segments fails when the point array is created. Zero collapses the path to the
     * end point alone, so nothing is drawn.
     */
    public LightningChain(PoseStack poseStack, MultiBufferSource buffer, int light, Vec3 start, Vec3 end, float thickness, Color color, int segments, boolean dualLayer) {

        Vec3[] path = generateSmoothPath(start, end, segments, 0.5F);

        // 绘制主闪电
        renderLightning(poseStack, buffer, path, thickness, color, light);

        // Alpha is halved with integer division, so 255 becomes 127.
        if (dualLayer) {
            // 绘制半透明内层，减小粗细
            renderLightning(poseStack, buffer, path, thickness * 0.5F,
                    new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() / 2), light);
        }
    }

    private Vec3[] generateSmoothPath(Vec3 start, Vec3 end, int segments, float jitter) {
        // The array holds segments+1 points. Only the interior points get noise, so the bolt
        // always meets start and end exactly.
        Vec3[] points = new Vec3[segments + 1];
        points[0] = start;
        points[segments] = end;

        // Each axis keeps a decaying sum of earlier offsets, so neighbouring points drift
        // together. With jitter 0.5, X adds at most ±0.25 per step and decays by 0.6, so it stays
        // within 0.25/0.4 = 0.625. Y (±0.2, 0.7) and Z (±0.15, 0.8) stay within about 0.67 and
        // 0.75.
        float noiseX = 0, noiseY = 0, noiseZ = 0;
        for (int i = 1; i < segments; i++) {
            float progress = (float) i / segments;
            noiseX = noiseX * 0.6f + (RANDOM.nextFloat() - 0.5f) * jitter; // 随机抖动与前一个点相关
            noiseY = noiseY * 0.7f + (RANDOM.nextFloat() - 0.5f) * jitter * 0.8f;
            noiseZ = noiseZ * 0.8f + (RANDOM.nextFloat() - 0.5f) * jitter * 0.6f;

            points[i] = start.lerp(end, progress).add(noiseX, noiseY, noiseZ);
        }

        return points;
    }

    private void renderLightning(PoseStack poseStack, MultiBufferSource buffer, Vec3[] points, float thickness, Color color, int light) {
        VertexConsumer vertexBuilder = buffer.getBuffer(RenderType.lightning());
        Matrix4f matrix = poseStack.last().pose();

        Vec3[] prevCorners = null;

        for (int i = 0; i < points.length - 1; i++) {
            Vec3 current = points[i];
            Vec3 next = points[i + 1];
            Vec3 dir = next.subtract(current).normalize();
            // ortho1 is perpendicular to dir within the XY plane. When dir points along Z, its x
            // and y are zero, normalising gives a zero vector, and the check below switches to an
            // XZ-plane perpendicular. ortho2 completes the right-angled frame, so the corners form
            // a square of half-width thickness.
            Vec3 ortho1 = new Vec3(dir.y, -dir.x, 0).normalize();
            if (ortho1.lengthSqr() < 0.01) {
                ortho1 = new Vec3(dir.z, 0, -dir.x).normalize();
            }
            Vec3 ortho2 = dir.cross(ortho1).normalize();

            // Corners run around the square (+o1+o2, +o1-o2, -o1-o2, -o1+o2), so each consecutive
            // pair, wrapping from 3 to 0, bounds one side of the tube.
            Vec3[] corners = {
                    current.add(ortho1.scale(thickness)).add(ortho2.scale(thickness)),
                    current.add(ortho1.scale(thickness)).subtract(ortho2.scale(thickness)),
                    current.subtract(ortho1.scale(thickness)).subtract(ortho2.scale(thickness)),
                    current.subtract(ortho1.scale(thickness)).add(ortho2.scale(thickness))
            };

            // 渲染圆柱体的4个侧面
            if (prevCorners != null) {
                // The previous end square and this start square share a point but can be rotated
                // against each other, and these quads close that joint. For n segments the method
                // draws 4n side quads plus 4(n-1) joint quads, for example 32 + 28 = 60 when n =
                // 8.
                renderQuad(vertexBuilder, matrix, prevCorners[0], prevCorners[1], corners[1], corners[0], color, light);
                renderQuad(vertexBuilder, matrix, prevCorners[1], prevCorners[2], corners[2], corners[1], color, light);
                renderQuad(vertexBuilder, matrix, prevCorners[2], prevCorners[3], corners[3], corners[2], color, light);
                renderQuad(vertexBuilder, matrix, prevCorners[3], prevCorners[0], corners[0], corners[3], color, light);
            }

            // The end square uses the same frame as the start square, so each segment is a
            // straight prism. The end square is then kept as prevCorners for the next joint.
            Vec3[] nextCorners = {
                    next.add(ortho1.scale(thickness)).add(ortho2.scale(thickness)),
                    next.add(ortho1.scale(thickness)).subtract(ortho2.scale(thickness)),
                    next.subtract(ortho1.scale(thickness)).subtract(ortho2.scale(thickness)),
                    next.subtract(ortho1.scale(thickness)).add(ortho2.scale(thickness))
            };
            renderQuad(vertexBuilder, matrix, corners[0], corners[1], nextCorners[1], nextCorners[0], color, light);
            renderQuad(vertexBuilder, matrix, corners[1], corners[2], nextCorners[2], nextCorners[1], color, light);
            renderQuad(vertexBuilder, matrix, corners[2], corners[3], nextCorners[3], nextCorners[2], color, light);
            renderQuad(vertexBuilder, matrix, corners[3], corners[0], nextCorners[0], nextCorners[3], color, light);

            prevCorners = nextCorners;
        }
    }

    private void renderQuad(VertexConsumer buffer, Matrix4f matrix, Vec3 v1, Vec3 v2, Vec3 v3, Vec3 v4, Color color, int light) {
        // Each vertex is transformed by the current pose matrix and given the packed ARGB value of
        // color, so its alpha carries the translucency.
        buffer.addVertex(matrix, (float) v1.x, (float) v1.y, (float) v1.z).setColor(color.getRGB()).setOverlay(light);
        buffer.addVertex(matrix, (float) v2.x, (float) v2.y, (float) v2.z).setColor(color.getRGB()).setOverlay(light);
        buffer.addVertex(matrix, (float) v3.x, (float) v3.y, (float) v3.z).setColor(color.getRGB()).setOverlay(light);
        buffer.addVertex(matrix, (float) v4.x, (float) v4.y, (float) v4.z).setColor(color.getRGB()).setOverlay(light);
    }
}
