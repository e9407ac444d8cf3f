/*
 * Renders library entities and sky helpers through the client and checks the recorded vertices:
 * counts, colours, texture coordinates and heights. Entity cases go through the entity render
 * dispatcher at full light. Sky cases call SkyRenderUtil directly with a fresh
 * RenderLevelStageEvent and also check that pose, blend and depth mask are restored afterwards.
 * The last step checks that swapTexture makes an old location serve a new texture.
 */
package net.garreren.unknown5473lib.client;

import static net.neoforged.fml.loading.StandInGame.clientLevel;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.Vertex;
import net.minecraft.client.renderer.texture.ReloadableTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.entity.*;
import net.garreren.unknown5473lib.init.ModEntity;
import net.garreren.unknown5473lib.util.SkyRenderUtil;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class RenderTest {
    static { TestEntities.start(); }
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Read after each draw(), and the assertions rely on it holding only that drawing's vertices.
     */
    private final List<Vertex> vertices = mc.renderBuffers().bufferSource().vertices;

    private static ResourceLocation tex(String name) { return ResourceLocation.fromNamespaceAndPath("test", name); }

    /** Runs one drawing on a cleared buffer source, then ends its batches. */
    private void draw(Runnable drawing) {
        mc.renderBuffers().bufferSource().clear();
        drawing.run();
        // Ends every batch so all buffered draws are finished before the vertices are read.
        mc.renderBuffers().bufferSource().endBatch();
    }

    private void render(Entity entity) {
        // Partial tick 1 and a fresh pose stack. 0xF000F0 puts 240 (15 shifted left by 4) in both
        // halves: full block light and full sky light.
        draw(() -> mc.getEntityRenderDispatcher().render(entity, 1, new PoseStack(), mc.renderBuffers().bufferSource(), 0xF000F0));
    }

    @Test
    void fallingBlockDrawsItsBlockState() {
        // Vertices come out relative to the entity, so the -0.5 shift puts every corner at x and z
        // of plus or minus 0.5, whatever the position (1, 2, 3).
        render(new EntityFallingBlock(clientLevel, 1, 2, 3, Blocks.DIRT.defaultBlockState(), 20));
        assertEquals(4, vertices.size());
        assertTrue(vertices.stream().allMatch(v -> v.sprite.equals(Blocks.DIRT.defaultBlockState().toString())
                && v.light == 0xF000F0 && Math.abs(v.x) == 0.5f && Math.abs(v.z) == 0.5f));
    }

    @Test
    void rainbowBoltDrawsALightningChainInItsColour() {
        var bolt = new EntityRainbowLightningBolt(ModEntity.RainbowLightningBlot.get(), clientLevel);
        bolt.setColor(1, 0.5f, 0);
        render(bolt);
        // 16 segments: 4 quads on the first, 8 on each other; drawn opaque, then at half alpha inside.
        assertEquals(2 * (4 + 15 * 8) * 4, vertices.size());
        for (int i = 0; i < vertices.size(); i++) {
            assertEquals("lightning", vertices.get(i).renderType.name());
            // The first 496 are the opaque pass: alpha 0xFF over orange 0xFF8000 from setColor(1,
            // 0.5f, 0). The second pass repeats them at alpha 0x7F.
            assertEquals(i < 496 ? 0xFFFF8000 : 0x7FFF8000, vertices.get(i).color);
        }
        // The 0.2 tolerance allows for jagged offsets at the ends. The chain spans y 0 to 128, as
        // the renderer passes it.
        assertEquals(128, vertices.stream().mapToDouble(v -> v.y).max().getAsDouble(), 0.2);
        assertEquals(0, vertices.stream().mapToDouble(v -> v.y).min().getAsDouble(), 0.2);
        // The 4 quads joining two segments are short: one segment's end square to the next one's start square.
        long joins = java.util.stream.IntStream.iterate(0, q -> q < vertices.size(), q -> q + 4).filter(q -> {
            var ys = vertices.subList(q, q + 4).stream().mapToDouble(v -> v.y).summaryStatistics();
            return ys.getMax() - ys.getMin() < 1;
        }).count();
        assertEquals(2 * 15 * 4, joins);
    }

    private static String uv(List<Vertex> vertices) {
        // Each vertex becomes "u,v,rounded y", so one string pins both the texture corner and the
        // height.
        return vertices.stream().map(v -> v.u + "," + v.v + "," + Math.round(v.y)).toList().toString();
    }

    @Test
    void sunMoonAndSkyboxesDrawTheirQuadsAndTexturesSwap() {
        var event = new RenderLevelStageEvent(new PoseStack(), DeltaTracker.ONE);
        long dayTime = clientLevel.getDayTime();
        // Time 6000 is noon, when the sun quad is drawn at y 100 straight above.
        clientLevel.setDayTime(6000);
        draw(() -> SkyRenderUtil.drawSun(event, tex("sun")));
        // At noon the sun is overhead; pose, blend and depth mask are restored afterwards.
        assertEquals("[0.0,0.0,100, 1.0,0.0,100, 1.0,1.0,100, 0.0,1.0,100]", uv(vertices));
        assertTrue(vertices.stream().allMatch(v -> v.renderType.name().equals("celestial") && tex("sun").equals(v.renderType.texture()) && v.color == -1));
        // An identity matrix shows that drawSun popped every pose it pushed.
        assertEquals(new Matrix4f(), event.getPoseStack().last().pose());
        assertTrue(!GlStateManager.blend && GlStateManager.depthMask);
        // Day 5: moon phase 5, the tile in column 1 and row 1 of 4 x 2.
        clientLevel.setDayTime(5 * 24000 + 6000);
        draw(() -> SkyRenderUtil.drawMoon(event, SkyRenderUtil.MOON_TEXTURE));
        // The clock is restored right after drawing, so later tests see the original time.
        clientLevel.setDayTime(dayTime);
        assertEquals("[0.5,1.0,-100, 0.25,1.0,-100, 0.25,0.5,-100, 0.5,0.5,-100]", uv(vertices));
        draw(() -> SkyRenderUtil.drawBasicSkybox(event, tex("box"), 0x336699, 0.5f));
        // 24 vertices: 6 faces of 4.
        assertEquals(24, vertices.size());
        // Alpha 0.5 becomes 0x7F (127) in front of colour 0x336699.
        assertTrue(vertices.stream().allMatch(v -> tex("box").equals(v.renderType.texture()) && v.color == 0x7F336699));
        var faces = new SkyRenderUtil.SkyFaces(tex("top"), tex("bottom"), tex("north"), tex("south"), tex("east"), tex("west"));
        draw(() -> SkyRenderUtil.drawFancySkybox(event, faces, 0xFFFFFF, 1));
        assertEquals(24, vertices.size());
        // White at full alpha gives colour -1, and the faces' textures come out in the order top,
        // bottom, north, south, east, west.
        assertEquals(List.of("top", "bottom", "north", "south", "east", "west"),
                vertices.stream().filter(v -> v.color == -1).map(v -> v.renderType.texture().getPath()).distinct().toList());
        // swapTexture: the old location serves the new texture.
        SkyRenderUtil.swapTexture(tex("old"), tex("new"));
        // The texture manager now maps the old location to a texture whose resourceId is the new
        // location.
        assertEquals(tex("new"), ((ReloadableTexture) mc.getTextureManager().getTexture(tex("old"))).resourceId());
    }
}
