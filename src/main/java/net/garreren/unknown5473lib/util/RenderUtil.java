/*
 * Static client-side rendering helpers with no mutable state; the only shared field is the
 * constant HALF_SQRT_3. leash draws a textured, full-colour beam from a caster position to a point
 * on an entity: it offsets and rotates the pose so the local +Y axis points along the beam, then
 * emits quads in that frame. renderSphere and renderSphere2 share one pipeline: fill a
 * latitude/longitude vertex grid, turn it into triangle indices, then emit each index triple
 * through their own triangle writer. The remaining public methods write single vertices, with
 * colours derived from a phase angle.
 */
package net.garreren.unknown5473lib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.garreren.unknown5473lib.api.ILaserEntity;
import net.garreren.unknown5473lib.render.RenderTypeS;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RenderUtil {

    /**
     * Cosine of 30 degrees, about 0.866; with -0.5 and 1.0 it gives the XZ corners used by
     * vertex2, vertex3 and vertex4.
     */
    public static final float HALF_SQRT_3 = (float) (Math.sqrt(3.0) / 2.0);

    /**
     * Draws nothing unless all three caster coordinates differ from -9999. The quads are written
     * into the buffer for RenderTypeS.getGlowingBeam(url), and the poseStack calls at the start
     * and end must stay paired around the translation and rotations.
     */
    public static void leash(ILaserEntity entityIn, LivingEntity entity, ResourceLocation url, float scaleL, float x, float y, float z, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, float red, float green, float blue, float alpha1) {
        // -9999 marks an unset caster position
        if (entityIn.getCasterX() != -9999 && entityIn.getCasterY() != -9999 && entityIn.getCasterZ() != -9999) {
            float time = ((float) entity.m_9236_().m_46467_() + partialTicks) * 0.0f;
            float offset = time * 0.5F % 1.0F;
            poseStack.m_85836_();
            poseStack.m_252880_(x, y, z);
            // vec3 is the caster point and vec31 is entity.m_20186_() raised by half of
            // entity.m_20206_(); their difference vec32 points from the entity toward the caster.
            Vec3 vec3 = new Vec3(entityIn.getCasterX(), entityIn.getCasterY(), entityIn.getCasterZ());
            Vec3 vec31 = new Vec3(entity.m_20185_(), entity.m_20186_() + (double)(entity.m_20206_() / 2.0F), entity.m_20189_());
            Vec3 vec32 = vec3.m_82546_(vec31);
            // One unit is added to the distance before normalising, so a caster 4 blocks away
            // gives a beam length of 5.
            float length = (float)(vec32.m_82553_() + 1.0D);
            vec32 = vec32.m_82541_();
            // pitch is the angle between the unit direction and +Y, and yaw is its heading in the
            // XZ plane. For a direction of (0,0,1), pitch is acos(0) = 90 degrees and yaw is
            // atan2(1,0) = pi/2.
            float pitch = (float)Math.acos(vec32.f_82480_);
            float yaw = (float)Math.atan2(vec32.f_82481_, vec32.f_82479_);
            // Both angles are converted from radians to degrees. The yaw turn of (pi/2 - yaw)
            // comes first and the pitch tilt second, because swapping them would aim the beam
            // wrongly. For the (0,0,1) example the first turn is 0 degrees and the tilt is 90
            // degrees.
            poseStack.m_252781_(Axis.f_252436_.m_252977_((((float)Math.PI / 2F) - yaw) * (180F / (float)Math.PI)));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch * (180F / (float)Math.PI)));
            float angle = time * 0.05F * -1.5F;
            float redColor = red;
            float greenColor = green;
            float blueColor = blue;
            float alpha = alpha1;
            // Four points on a circle of radius 0.2 around the beam axis, a quarter turn apart,
            // starting from angle; the quads below are built from pairs of them.
            float cosPi_2 = Mth.m_14089_(angle + (float)Math.PI) * 0.2F;
            float sinPi_2 = Mth.m_14031_(angle + (float)Math.PI) * 0.2F;
            float cos0 = Mth.m_14089_(angle + 0.0F) * 0.2F;
            float sin0 = Mth.m_14031_(angle + 0.0F) * 0.2F;
            float cosHalfPi = Mth.m_14089_(angle + ((float)Math.PI / 2F)) * 0.2F;
            float sinHalfPi = Mth.m_14031_(angle + ((float)Math.PI / 2F)) * 0.2F;
            float cos1p5Pi = Mth.m_14089_(angle + ((float)Math.PI * 1.5F)) * 0.2F;
            float sin1p5Pi = Mth.m_14031_(angle + ((float)Math.PI * 1.5F)) * 0.2F;
            // The v range across the beam is 2.5 times its length, so a length of 5 spans 12.5
            // texture units from vBottom to vTop.
            float vBottom = -1.0F + offset;
            float vTop = length * 2.5F + vBottom;
            VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderTypeS.getGlowingBeam(url));
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix4f = pose.m_252922_();
            Matrix3f matrix3f = pose.m_252943_();
            // These constants shift each quad's corners off the circle points in X and Z before
            // scaleL multiplies everything, which sets the thickness and placement of the strips.
            float thickness = 0.125f;
            float thickness2 = 0.07f;
            float thickness3 = 0.18f;
            float thickness4 = 0.02f;
            float thickness5 = 0.05f;
            float thickness6 = 0.02f;
            float scale = scaleL;

            // Each group of four vertices is one quad, ordered top, bottom, bottom, top, running
            // from y = 0 to y = length with u going from 0.4999 to 0. This first quad joins the pi
            // and 0 circle points, both shifted by -thickness in X and Z.
            vertex(vertexConsumer, matrix4f, matrix3f, (cosPi_2 - thickness) * scale, length, (sinPi_2 - thickness) * scale, redColor, greenColor, blueColor, alpha, 0.4999F, vTop);
            vertex(vertexConsumer, matrix4f, matrix3f, (cosPi_2 - thickness) * scale, 0.0F, (sinPi_2 - thickness) * scale, redColor, greenColor, blueColor, alpha, 0.4999F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos0 - thickness) * scale, 0.0F, (sin0 - thickness) * scale, redColor, greenColor, blueColor, alpha, 0.0F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos0 - thickness) * scale, length, (sin0 - thickness) * scale, redColor, greenColor, blueColor, alpha, 0.0F, vTop);

            // Same corners as the quad above, but shifted by +thickness in Z instead of
            // -thickness.
            vertex(vertexConsumer, matrix4f, matrix3f, (cosPi_2 - thickness) * scale, length, (sinPi_2 + thickness) * scale, redColor, greenColor, blueColor, alpha, 0.4999F, vTop);
            vertex(vertexConsumer, matrix4f, matrix3f, (cosPi_2 - thickness) * scale, 0.0F, (sinPi_2 + thickness) * scale, redColor, greenColor, blueColor, alpha, 0.4999F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos0 - thickness) * scale, 0.0F, (sin0 + thickness) * scale, redColor, greenColor, blueColor, alpha, 0.0F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos0 - thickness) * scale, length, (sin0 + thickness) * scale, redColor, greenColor, blueColor, alpha, 0.0F, vTop);

            // The next two quads join the pi/2 and 3pi/2 points. Both use the same Z shift
            // (thickness2 - thickness6); one is pushed +thickness5 in X and the other -(thickness3
            // + thickness4).
            vertex(vertexConsumer, matrix4f, matrix3f, (cosHalfPi + thickness5)* scale, length, (sinHalfPi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.4999F, vTop);
            vertex(vertexConsumer, matrix4f, matrix3f, (cosHalfPi + thickness5)* scale, 0.0F, (sinHalfPi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.4999F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos1p5Pi + thickness5)* scale, 0.0F, (sin1p5Pi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.0F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos1p5Pi + thickness5)* scale, length, (sin1p5Pi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.0F, vTop);

            vertex(vertexConsumer, matrix4f, matrix3f, (cosHalfPi - thickness3 - thickness4)* scale, length, (sinHalfPi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.4999F, vTop);
            vertex(vertexConsumer, matrix4f, matrix3f, (cosHalfPi - thickness3 - thickness4)* scale, 0.0F, (sinHalfPi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.4999F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos1p5Pi - thickness3 - thickness4)* scale, 0.0F, (sin1p5Pi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.0F, vBottom);
            vertex(vertexConsumer, matrix4f, matrix3f, (cos1p5Pi - thickness3 - thickness4)* scale, length, (sin1p5Pi + thickness2 - thickness6)* scale, redColor, greenColor, blueColor, alpha, 0.0F, vTop);

            // Unlike time above, this angle advances with game time plus partialTicks. It drives
            // the cap quad at the far end of the beam.
            float f12 = ((float) entity.m_9236_().m_46467_() + partialTicks);
            float f18 = f12 * 0.05F * -1.5F;
            // Corners at 3pi/4, pi/4, 5pi/4 and 7pi/4 on a circle of radius 0.282, about 0.2 times
            // the square root of 2. Because the corners are diagonal, the cap square spans the 0.2
            // circle used by the side quads.
            float f19 = Mth.m_14089_(f18 + 2.3561945F) * 0.282F;
            float f20 = Mth.m_14031_(f18 + 2.3561945F) * 0.282F;
            float f21 = Mth.m_14089_(f18 + ((float)Math.PI / 4F)) * 0.282F;
            float f22 = Mth.m_14031_(f18 + ((float)Math.PI / 4F)) * 0.282F;
            float f7 = Mth.m_14089_(f18 + 3.926991F) * 0.282F;
            float f8 = Mth.m_14031_(f18 + 3.926991F) * 0.282F;
            float f9 = Mth.m_14089_(f18 + 5.4977875F) * 0.282F;
            float f10 = Mth.m_14031_(f18 + 5.4977875F) * 0.282F;
            float f11 = 0.0f;
            // When entity.f_19797_ is even, f11 becomes 0.5, so the cap alternates between the
            // upper and lower halves of the texture's v range, within u 0.5 to 1.
            if (entity.f_19797_ % 2 == 0) {
                f11 = 0.5F;
            }

            // The cap lies flat at y = length and has the same -thickness X shift as the first
            // side quad. Its v range is f11 to f11 + 0.5.
            vertex(vertexConsumer, matrix4f, matrix3f, (f19 - thickness) * scale, length, f20 * scale, redColor, greenColor, blueColor, alpha, 0.5F, f11 + 0.5F);
            vertex(vertexConsumer, matrix4f, matrix3f, (f21 - thickness) * scale, length, f22 * scale, redColor, greenColor, blueColor, alpha, 1F, f11 + 0.5F);
            vertex(vertexConsumer, matrix4f, matrix3f, (f9 - thickness) * scale, length, f10 * scale, redColor, greenColor, blueColor, alpha, 1F, f11);
            vertex(vertexConsumer, matrix4f, matrix3f, (f7 - thickness) * scale, length, f8 * scale, redColor, greenColor, blueColor, alpha, 0.5F, f11);

            // Closes the pose entry opened at the start of leash, so later rendering sees the
            // caller's transform again.
            poseStack.m_85849_();
        }
    }

    /**
     * minU, minV and z are the local x, y and z of the position, while u and v are the texture
     * coordinates. Every vertex gets the same overlay value, light value 15728880 and normal (0,
     * -1, 0).
     */
    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float minU, float minV, float z, float red, float green, float blue, float alpha, float u, float v) {
        vertexConsumer.m_252986_(matrix4f, minU, minV, z).m_85950_(red, green, blue, alpha).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
    }

    /**
     * Builds the sphere centred on the current pose origin with the given radius. Both counts
     * should be positive: with latitudeCount or longitudeCount of zero, the angle division becomes
     * 0/0 in double arithmetic and yields NaN coordinates.
     */
    public static void renderSphere(float radius, int latitudeCount, int longitudeCount, PoseStack poseStack, MultiBufferSource bufferSource, float phase) {
        List<Vector3f> vertices = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();

        // Fills (latitudeCount + 1) * (longitudeCount + 1) points row by row, with theta from 0 at
        // +Y to pi at -Y. The seam column is stored twice, at phi 0 and phi 2pi, so each row holds
        // longitudeCount + 1 entries.
        for (int lat = 0; lat <= latitudeCount; lat++) {
            float theta = (float) (lat * Math.PI / latitudeCount);
            for (int lon = 0; lon <= longitudeCount; lon++) {
                float phi = (float) (lon * 2 * Math.PI / longitudeCount);
                float x = radius * (float) Math.sin(theta) * (float) Math.cos(phi);
                float y = radius * (float) Math.cos(theta);
                float z = radius * (float) Math.sin(theta) * (float) Math.sin(phi);
                vertices.add(new Vector3f(x, y, z));
            }
        }

        // Each grid cell becomes two triangles. For longitudeCount = 4 and the cell lat = 1, lon =
        // 2, first = 1*5+2 = 7, second = 8, third = 12 and fourth = 13, giving the triangles
        // (7,8,12) and (8,13,12).
        for (int lat = 0; lat < latitudeCount; lat++) {
            for (int lon = 0; lon < longitudeCount; lon++) {
                int first = lat * (longitudeCount + 1) + lon;
                int second = first + 1;
                int third = first + longitudeCount + 1;
                int fourth = third + 1;
                indices.add(first);
                indices.add(second);
                indices.add(third);

                indices.add(second);
                indices.add(fourth);
                indices.add(third);
            }
        }
        // Adds one extra triangle fan at each pole, after all the cell triangles.
        for (int lon = 0; lon < longitudeCount; lon++) {
            int northPole = 0;
            int southPole = vertices.size() - 1;
            int first = longitudeCount + 1 + lon;
            // The modulo wraps the last column back to the row start. With longitudeCount = 4 and
            // lon = 3, second = 5 + 0 = 5.
            int second = longitudeCount + 1 + (lon + 1) % longitudeCount;
            indices.add(northPole);
            indices.add(first);
            indices.add(second);

            // The south fan uses the row at latitudeCount - 1. southPole is the last vertex in the
            // list; for a 2 by 4 grid that is index 14, and firstBottom runs from 5 to 8.
            int firstBottom = (longitudeCount + 1) * (latitudeCount - 1) + lon;
            int secondBottom = (longitudeCount + 1) * (latitudeCount - 1) + (lon + 1) % longitudeCount;
            indices.add(southPole);
            indices.add(firstBottom);
            indices.add(secondBottom);
        }
        // Every triangle goes into the RenderTypeS.lightnings() buffer. The index list is read
        // strictly in threes, so its size must remain a multiple of three.
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderTypeS.lightnings());
        poseStack.m_85836_();

        for (int i = 0; i < indices.size(); i += 3) {
            Vector3f v1 = vertices.get(indices.get(i));
            Vector3f v2 = vertices.get(indices.get(i + 1));
            Vector3f v3 = vertices.get(indices.get(i + 2));
            RenderUtil.renderTriangle(vertexConsumer, poseStack, v1, v2, v3, phase);
        }
        poseStack.m_85849_();
    }
    /**
     * Takes the matrix from the current pose for each triangle. All three corners get the same
     * opaque colour from getColorFromPhase, so the whole sphere shares one tint per call.
     */
    private static void renderTriangle(VertexConsumer vertexConsumer, PoseStack poseStack, Vector3f v1, Vector3f v2, Vector3f v3, float phase) {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        int[] color = RenderUtil.getColorFromPhase(phase);
        vertexConsumer.m_252986_(matrix4f, v1.x(), v1.y(), v1.z()).m_6122_(color[0], color[1], color[2], 255).m_5752_();
        vertexConsumer.m_252986_(matrix4f, v2.x(), v2.y(), v2.z()).m_6122_(color[0], color[1], color[2], 255).m_5752_();
        vertexConsumer.m_252986_(matrix4f, v3.x(), v3.y(), v3.z()).m_6122_(color[0], color[1], color[2], 255).m_5752_();
    }


    /**
     * Three sine waves a third of a turn apart, scaled to the range 1 to 255 and truncated by the
     * int cast. For phase 0, the result is red 128, green about 237.98 truncated to 237, and blue
     * about 18.02 truncated to 18.
     */
    public static int[] getColorFromPhase(float phase) {
        int red = (int) (Math.sin(phase) * 127 + 128);
        int green = (int) (Math.sin(phase + 2 * Math.PI / 3) * 127 + 128);
        int blue = (int) (Math.sin(phase + 4 * Math.PI / 3) * 127 + 128);

        return new int[]{red, green, blue};
    }
    /**
     * Writes one white vertex at the local origin with the given alpha.
     */
    public static void vertex01(VertexConsumer vertexConsumer, Matrix4f matrix4f, int alpha) {
        vertexConsumer.m_252986_(matrix4f, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
    }

    /**
     * Same phase-to-colour formula as getColorFromPhase, at alpha 128. The vertex sits at
     * (-0.866*size, y, -0.5*size), which is one corner of an equilateral triangle at distance size
     * from the Y axis.
     */
    public static void vertex2(VertexConsumer vertexConsumer, Matrix4f matrix4f, float y, float size, float phase) {
        int red = (int) (Math.sin(phase) * 127 + 128);
        int green = (int) (Math.sin(phase + 2 * Math.PI / 3) * 127 + 128);
        int blue = (int) (Math.sin(phase + 4 * Math.PI / 3) * 127 + 128);

        vertexConsumer.m_252986_(matrix4f, -HALF_SQRT_3 * size, y, -0.5F * size).m_6122_(red, green, blue, 128).m_5752_();
    }

    /**
     * The mirrored corner, at (+0.866*size, y, -0.5*size).
     */
    public static void vertex3(VertexConsumer vertexConsumer, Matrix4f matrix4f, float y, float size, float phase) {
        int red = (int) (Math.sin(phase) * 127 + 128);
        int green = (int) (Math.sin(phase + 2 * Math.PI / 3) * 127 + 128);
        int blue = (int) (Math.sin(phase + 4 * Math.PI / 3) * 127 + 128);

        vertexConsumer.m_252986_(matrix4f, HALF_SQRT_3 * size, y, -0.5F * size).m_6122_(red, green, blue, 128).m_5752_();
    }

    /**
     * The third corner, at (0, y, size); together with vertex2 and vertex3 it completes the
     * triangle, 120 degrees apart around the axis.
     */
    public static void vertex4(VertexConsumer vertexConsumer, Matrix4f matrix4f, float y, float size, float phase) {
        int red = (int) (Math.sin(phase) * 127 + 128);
        int green = (int) (Math.sin(phase + 2 * Math.PI / 3) * 127 + 128);
        int blue = (int) (Math.sin(phase + 4 * Math.PI / 3) * 127 + 128);

        vertexConsumer.m_252986_(matrix4f, 0.0F, y, 1.0F * size).m_6122_(red, green, blue, 128).m_5752_();
    }


    /**
     * Same grid, indices and pole fans as renderSphere. It differs only in drawing into the
     * RenderTypeS.m_173239_() buffer through renderTriangle2.
     */
    public static void renderSphere2(float radius, int latitudeCount, int longitudeCount, PoseStack poseStack, MultiBufferSource bufferSource, float phase) {
        List<Vector3f> vertices = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();

        for (int lat = 0; lat <= latitudeCount; lat++) {
            float theta = (float) (lat * Math.PI / latitudeCount);
            for (int lon = 0; lon <= longitudeCount; lon++) {
                float phi = (float) (lon * 2 * Math.PI / longitudeCount);
                float x = radius * (float) Math.sin(theta) * (float) Math.cos(phi);
                float y = radius * (float) Math.cos(theta);
                float z = radius * (float) Math.sin(theta) * (float) Math.sin(phi);
                vertices.add(new Vector3f(x, y, z));
            }
        }

        for (int lat = 0; lat < latitudeCount; lat++) {
            for (int lon = 0; lon < longitudeCount; lon++) {
                int first = lat * (longitudeCount + 1) + lon;
                int second = first + 1;
                int third = first + longitudeCount + 1;
                int fourth = third + 1;
                indices.add(first);
                indices.add(second);
                indices.add(third);

                indices.add(second);
                indices.add(fourth);
                indices.add(third);
            }
        }
        for (int lon = 0; lon < longitudeCount; lon++) {
            int northPole = 0;
            int southPole = vertices.size() - 1;
            int first = longitudeCount + 1 + lon;
            int second = longitudeCount + 1 + (lon + 1) % longitudeCount;
            indices.add(northPole);
            indices.add(first);
            indices.add(second);

            int firstBottom = (longitudeCount + 1) * (latitudeCount - 1) + lon;
            int secondBottom = (longitudeCount + 1) * (latitudeCount - 1) + (lon + 1) % longitudeCount;
            indices.add(southPole);
            indices.add(firstBottom);
            indices.add(secondBottom);
        }
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderTypeS.m_173239_());
        poseStack.m_85836_();

        for (int i = 0; i < indices.size(); i += 3) {
            Vector3f v1 = vertices.get(indices.get(i));
            Vector3f v2 = vertices.get(indices.get(i + 1));
            Vector3f v3 = vertices.get(indices.get(i + 2));
            RenderUtil.renderTriangle2(vertexConsumer, poseStack, v1, v2, v3, phase);
        }
        poseStack.m_85849_();
    }
    /**
     * Writes all three corners as opaque black, whatever the phase value.
     */
    private static void renderTriangle2(VertexConsumer vertexConsumer, PoseStack poseStack, Vector3f v1, Vector3f v2, Vector3f v3, float phase) {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        RenderUtil.getColorFromPhase(phase);
        vertexConsumer.m_252986_(matrix4f, v1.x(), v1.y(), v1.z()).m_6122_(0, 0, 0, 255).m_5752_();
        vertexConsumer.m_252986_(matrix4f, v2.x(), v2.y(), v2.z()).m_6122_(0, 0, 0, 255).m_5752_();
        vertexConsumer.m_252986_(matrix4f, v3.x(), v3.y(), v3.z()).m_6122_(0, 0, 0, 255).m_5752_();
    }
}
