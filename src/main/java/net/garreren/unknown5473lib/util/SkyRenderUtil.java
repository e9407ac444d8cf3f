/*
 * Draws a sun, a phased moon and skyboxes into the pose stack of a level render event, using the
 * client's shared buffer source. Each public draw method pushes a pose, sets blend and depth
 * state, emits its quads and flushes them, then in a finally block resets that state and pops the
 * pose, so an exception still leaves the stack balanced. Sun and moon are first rotated by the
 * level's time of day. Skyboxes get no extra rotation. A separate helper re-registers one texture
 * location with another image.
 */
package net.garreren.unknown5473lib.util;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

public final class SkyRenderUtil {

    public static final ResourceLocation SUN_TEXTURE = ResourceLocation.withDefaultNamespace("textures/environment/sun.png");
    /**
     * getMoonUV reads this sheet as a grid of 4 columns by 2 rows, one cell per phase.
     */
    public static final ResourceLocation MOON_TEXTURE = ResourceLocation.withDefaultNamespace("textures/environment/moon_phases.png");
    /**
     * Captured once when the class initialises; every helper reaches textures, render buffers and
     * the player through it.
     */
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * Half-width of the sun quad, so the quad spans 60 units a side.
     */
    private static final float SUN_RADIUS = 30.0f;
    private static final float MOON_RADIUS = 20.0f;
    /**
     * Distance of the sun and moon planes from the origin along y, and the half-height of the
     * skybox cube.
     */
    private static final float SKY_DEPTH = 100.0f;
    /**
     * Half-width of the skybox in x and z, so with SKY_DEPTH the box is 200 units on every side.
     */
    private static final float SKY_WIDTH = 100.0f;


    private SkyRenderUtil() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection.
        throw new RuntimeException("No SkyRenderUtil instances for you!");
    }

    /**
     * Registers the new texture under the old texture's location, to be used with drawing methods.
     *
     * @param oldTex The texture to replace
     * @param newTex The new texture to use
     */
    public static void swapTexture(ResourceLocation oldTex, ResourceLocation newTex) {
        TextureManager texMan = MC.getTextureManager();
        // Loads the image at newTex into a texture registered under oldTex, so later draws that
        // bind oldTex, such as SUN_TEXTURE or MOON_TEXTURE, show newTex.
        texMan.registerAndLoad(oldTex, new SimpleTexture(newTex));
    }

    /**
     * Draws a sun texture that rises in the east and sets in the west. (Drawing is north to south)
     *
     * @param tex The sun texture
     */
    public static void drawSun(RenderLevelStageEvent event, ResourceLocation tex) {
        PoseStack stack = event.getPoseStack();
        // Pushed before rotating so the time-of-day rotation stays local to this draw and is
        // removed by popPose.
        stack.pushPose();
        try {
            setupCelestialGL();
            rotateCelestial(event, stack);
            // The sun sits on the +y side of the rotated frame, opposite the moon drawn at
            // -SKY_DEPTH.
            drawCelestial(stack, tex, SUN_RADIUS, SKY_DEPTH);
        } finally {
            cleanupCelestialGL();
            stack.popPose();
        }
    }

    /**
     * Draws the moon's in-game texture, complete with phases. Moon rises in the east, sets in the west. (Drawing is north to south).
     *
     * @param tex The moon texture (use {@link SkyRenderUtil#MOON_TEXTURE} for vanilla version.)
     */
    public static void drawMoon(RenderLevelStageEvent event, ResourceLocation tex) {
        PoseStack stack = event.getPoseStack();
        stack.pushPose();
        try {
            setupCelestialGL();
            rotateCelestial(event, stack);
            // Uses the same rotation as drawSun but draws at -SKY_DEPTH, so the moon is always
            // opposite the sun.
            drawMoonQuad(stack, tex);
        } finally {
            cleanupCelestialGL();
            stack.popPose();
        }
    }

    /**
     * Draws a basic skybox, with one texture across all faces. The texture is split into a 4x3 grid of faces.
     *
     * @param tex        The texture to stretch across all sky faces.
     * @param overlayCol Color of sky overlay. (Use {@code 0xFFFFFF} for vanilla version.)
     * @param alpha      Opacity of the sky texture (Use 1.f for full opacity)
     */
    public static void drawBasicSkybox(RenderLevelStageEvent event, ResourceLocation tex, int overlayCol, float alpha) {
        PoseStack stack = event.getPoseStack();
        stack.pushPose();
        try {
            setupSkyboxGL();
            // All six faces share one texture, one consumer and one flush.
            drawAllSkyFaces(stack, tex, overlayCol, alpha);
        } finally {
            cleanupSkyboxGL();
            stack.popPose();
        }
    }

    /**
     * Draws a fancy skybox, with separate textures for all 6 faces.
     *
     * @param faces The separate textures
     * @param col   The color of the skybox in hex, without alpha
     * @param alpha The opaqueness of the skybox textures (use 0.0f to 1.0f)
     */
    public static void drawFancySkybox(RenderLevelStageEvent event, SkyFaces faces, int col, float alpha) {
        // Draws all 6 faces of a skybox
        PoseStack stack = event.getPoseStack();
        stack.pushPose();
        try {
            setupSkyboxGL();
            // Each face has its own texture, so drawSkyFace opens and flushes a separate batch per
            // face, six in all.
            drawSkyFace(
                    stack,
                    faces.top, col, alpha,
                    -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.0f, 0.0f,
                    SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 1.0f, 0.0f,
                    SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 1.0f, 1.0f,
                    -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.0f, 1.0f
            );
            drawSkyFace(
                    stack,
                    faces.bottom, col, alpha,
                    -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.0f, 1.0f,
                    -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.0f, 0.0f,
                    SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 1.0f, 0.0f,
                    SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 1.0f, 1.0f
            );
            drawSkyFace(
                    stack,
                    faces.north, col, alpha,
                    -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 1.0f, 1.0f,
                    -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.0f, 1.0f,
                    -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.0f, 0.0f,
                    -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 1.0f, 0.0f
            );
            drawSkyFace(
                    stack,
                    faces.south, col, alpha,
                    SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.0f, 1.0f,
                    SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 1.0f, 1.0f,
                    SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 1.0f, 0.0f,
                    SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.0f, 0.0f
            );
            drawSkyFace(
                    stack,
                    faces.east, col, alpha,
                    -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.0f, 1.0f,
                    SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 1.0f, 1.0f,
                    SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 1.0f, 0.0f,
                    -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.0f, 0.0f
            );
            drawSkyFace(
                    stack,
                    faces.west, col, alpha,
                    SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 1.0f, 1.0f,
                    -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.0f, 1.0f,
                    -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.0f, 0.0f,
                    SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 1.0f, 0.0f
            );
        } finally {
            cleanupSkyboxGL();
            stack.popPose();
        }

    }

    // GL call stuff

    private static void setupCelestialGL() {
        // Additive blending: result = source × alpha + destination × 1, so dark texels add nothing
        // and bright ones brighten the sky. Depth writes are off so these quads never block
        // geometry drawn after them.
        GlStateManager._enableBlend();
        GlStateManager._depthMask(false);
        GlStateManager._blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA.value,
                GlStateManager.DestFactor.ONE.value,
                GlStateManager.SourceFactor.SRC_ALPHA.value,
                GlStateManager.DestFactor.ONE.value
        );
    }

    /**
     * Resets blend and depth writes only; the blend function set above stays in place for whatever
     * draws next.
     */
    private static void cleanupCelestialGL() {
        GlStateManager._disableBlend();
        GlStateManager._depthMask(true);
    }

    private static void setupSkyboxGL() {
        GlStateManager._enableBlend();
        // Standard alpha blending for colour (source × alpha + destination × (1 − alpha)). With
        // alpha 0.5 the skybox is mixed half over what lies behind it.
        GlStateManager.glBlendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA.value,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value,
                GlStateManager.SourceFactor.ONE.value,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value
        );
        GlStateManager._depthMask(false);
    }

    /**
     * Undoes setupSkyboxGL in reverse order; the blend function is left as set.
     */
    private static void cleanupSkyboxGL() {
        GlStateManager._depthMask(true);
        GlStateManager._disableBlend();
    }

    // Generic helpers

    private static void rotateCelestial(RenderLevelStageEvent event, PoseStack stack) {
        // Fraction of the way between game ticks, so the rotation moves smoothly rather than
        // jumping once per tick.
        float tickDelta = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        // A quarter turn about the vertical axis so the following X rotation swings the sun and
        // moon plane along that turned axis.
        stack.mulPose(Axis.YP.rotationDegrees(-90.0f));
        // Needs a loaded player, since the level is read through MC.player. The time of day is a
        // fraction of a full day: 0.25 gives 90°, laying the +y sun quad on the horizon, and 0.5
        // gives 180°, swapping the sun and moon sides.
        stack.mulPose(Axis.XP.rotationDegrees(MC.player.level().getTimeOfDay(tickDelta) * 360.0f));
    }

    /**
     * Flat square in the XZ plane at height y, half-width size, covering the whole texture from 0
     * to 1. Colour -1 is 0xFFFFFFFF, opaque white, which leaves texels unchanged.
     */
    private static void drawCelestial(PoseStack stack, ResourceLocation tex, float size, float y) {
        Matrix4f mat = stack.last().pose();
        MultiBufferSource.BufferSource buf = MC.renderBuffers().bufferSource();
        VertexConsumer vc = buf.getBuffer(RenderType.celestial(tex));
        vc.addVertex(mat, -size, y, -size).setUv(0, 0).setColor(-1);
        vc.addVertex(mat, size, y, -size).setUv(1, 0).setColor(-1);
        vc.addVertex(mat, size, y, size).setUv(1, 1).setColor(-1);
        vc.addVertex(mat, -size, y, size).setUv(0, 1).setColor(-1);
        // Flushed here while the caller's blend and depth state still apply.
        buf.endBatch();
    }

    private static void drawMoonQuad(PoseStack stack, ResourceLocation tex) {
        Matrix4f mat = stack.last().pose();
        MultiBufferSource.BufferSource buf = MC.renderBuffers().bufferSource();
        VertexConsumer vc = buf.getBuffer(RenderType.celestial(tex));
        MoonUV uv = getMoonUV();
        // The quad lies at y = -SKY_DEPTH, and its corners take the corners of the one phase cell
        // chosen by getMoonUV.
        vc.addVertex(mat, -MOON_RADIUS, -SKY_DEPTH, MOON_RADIUS).setUv(uv.u2(), uv.v2()).setColor(-1);
        vc.addVertex(mat, MOON_RADIUS, -SKY_DEPTH, MOON_RADIUS).setUv(uv.u1(), uv.v2()).setColor(-1);
        vc.addVertex(mat, MOON_RADIUS, -SKY_DEPTH, -MOON_RADIUS).setUv(uv.u1(), uv.v1()).setColor(-1);
        vc.addVertex(mat, -MOON_RADIUS, -SKY_DEPTH, -MOON_RADIUS).setUv(uv.u2(), uv.v1()).setColor(-1);
        buf.endBatch();
    }

    private static MoonUV getMoonUV() {
        // The column is phase mod 4 and the row is (phase / 4) mod 2. For phase 5: px = 1 and py =
        // 1, giving UV from (0.25, 0.5) to (0.5, 1.0). The mod 2 wraps phases of 8 and above back
        // into the grid.
        int phase = MC.player.level().getMoonPhase();
        int px = phase % 4;
        int py = (phase / 4) % 2;
        return new MoonUV(
                px / 4f,
                py / 2f,
                (px + 1) / 4f,
                (py + 1) / 2f
        );
    }

    /**
     * The texture is a 4×3 grid. Top is column 1 of row 0 and bottom is column 1 of row 2. The
     * middle row holds north, east, south and west in columns 0 to 3.
     */
    private static void drawAllSkyFaces(PoseStack stack, ResourceLocation tex, int col, float alpha) {
        MultiBufferSource.BufferSource buf = MC.renderBuffers().bufferSource();
        VertexConsumer vc = buf.getBuffer(RenderType.celestial(tex));
        // Computed once because all six faces share the same colour and alpha.
        int finalColor = mixColorAlpha(col, alpha);
        // top
        drawQuad(stack, vc, finalColor,
                -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.33333334f,
                SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.33333334f,
                SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.5f, 0.0f,
                -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.25f, 0.0f
        );
        // bottom
        drawQuad(stack, vc, finalColor,
                -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.6666667f,
                -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.25f, 1.0f,
                SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.5f, 1.0f,
                SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.6666667f
        );
        // north
        drawQuad(stack, vc, finalColor,
                -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.0f, 0.6666667f,
                -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.6666667f,
                -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.33333334f,
                -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.0f, 0.33333334f
        );
        // east
        drawQuad(stack, vc, finalColor,
                -SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.6666667f,
                SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.6666667f,
                SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.33333334f,
                -SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.25f, 0.33333334f
        );
        // south
        drawQuad(stack, vc, finalColor,
                SKY_WIDTH, -SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.6666667f,
                SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.75f, 0.6666667f,
                SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.75f, 0.33333334f,
                SKY_WIDTH, SKY_DEPTH, -SKY_WIDTH, 0.5f, 0.33333334f
        );
        // west
        drawQuad(stack, vc, finalColor,
                SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 0.75f, 0.6666667f,
                -SKY_WIDTH, -SKY_DEPTH, SKY_WIDTH, 1.0f, 0.6666667f,
                -SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 1.0f, 0.33333334f,
                SKY_WIDTH, SKY_DEPTH, SKY_WIDTH, 0.75f, 0.33333334f
        );
        // One flush sends all 24 vertices, which is why drawQuad itself never flushes.
        buf.endBatch();
    }

    private static void drawSkyFace(PoseStack stack, ResourceLocation tex, int col, float alpha,
                                    float x1, float y1, float z1, float u1, float v1,
                                    float x2, float y2, float z2, float u2, float v2,
                                    float x3, float y3, float z3, float u3, float v3,
                                    float x4, float y4, float z4, float u4, float v4) {
        // Each face fetches its own consumer for its texture and flushes immediately, because a
        // buffer source consumer is tied to one render type.
        int finalColor = mixColorAlpha(col, alpha);
        MultiBufferSource.BufferSource buf = MC.renderBuffers().bufferSource();
        VertexConsumer vc = buf.getBuffer(RenderType.celestial(tex));
        Matrix4f mat = stack.last().pose();
        vc.addVertex(mat, x1, y1, z1).setColor(finalColor).setUv(u1, v1);
        vc.addVertex(mat, x2, y2, z2).setColor(finalColor).setUv(u2, v2);
        vc.addVertex(mat, x3, y3, z3).setColor(finalColor).setUv(u3, v3);
        vc.addVertex(mat, x4, y4, z4).setColor(finalColor).setUv(u4, v4);
        buf.endBatch();
    }

    /**
     * Only appends four vertices to the given consumer; the caller must call endBatch afterwards.
     */
    private static void drawQuad(PoseStack stack, VertexConsumer vc, int col,
                                 float x1, float y1, float z1, float u1, float v1,
                                 float x2, float y2, float z2, float u2, float v2,
                                 float x3, float y3, float z3, float u3, float v3,
                                 float x4, float y4, float z4, float u4, float v4) {
        Matrix4f mat = stack.last().pose();
        vc.addVertex(mat, x1, y1, z1).setColor(col).setUv(u1, v1);
        vc.addVertex(mat, x2, y2, z2).setColor(col).setUv(u2, v2);
        vc.addVertex(mat, x3, y3, z3).setColor(col).setUv(u3, v3);
        vc.addVertex(mat, x4, y4, z4).setColor(col).setUv(u4, v4);
    }

    private static int mixColorAlpha(int color, float alpha) {
        // Keeps the RGB bits and replaces the top byte with alpha × 255, truncated. For example
        // 0xFFFFFF with 0.5 gives 127, so the result is 0x7FFFFFFF. An alpha of 1.5 gives 382,
        // whose bits above one byte shift out, leaving an alpha of 0x7E.
        return (color & 0x00FFFFFF) | (((int) (alpha * 255)) << 24);
    }

    /**
     * Returns {red, green, blue} from 0xRRGGBB; shifts bind tighter than the masks, and any bits
     * above the low 24 are ignored. For example, 0x336699 gives {51, 102, 153}.
     */
    public static int[] splitColor(int hex) {
        return new int[]{
                hex >> 16 & 0xFF,
                hex >> 8 & 0xFF,
                hex & 0xFF
        };
    }

    // Utility classes

    private record MoonUV(float u1, float v1, float u2, float v2) {
    }

    /**
     * Separate resource locations for each specified skybox face.
     *
     * @param top    Top side
     * @param bottom Bottom side
     * @param north  North side
     * @param south  South side
     * @param east   East side
     * @param west   West side
     */
    public record SkyFaces(
            ResourceLocation top,
            ResourceLocation bottom,
            ResourceLocation north,
            ResourceLocation south,
            ResourceLocation east,
            ResourceLocation west
    ) {
    }
}
