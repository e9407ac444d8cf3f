/*
 * Checks how the library draws boss bars on the client by rendering whole frames and comparing
 * what reaches the buffer source. One test uses a UBoss with a server copy and a client copy
 * sharing one UUID. It checks that the trailing health segment eases toward real health and that
 * the sky overlay follows the isSky flag. The other test uses a caller's IUBoss, drawn by the
 * library until it asks to draw its own bar. After each test, reset removes both entities and the
 * overlay entry and zeroes the static counters, so no test leaks state into the next.
 */
package net.garreren.unknown5473lib.client;

import static net.neoforged.fml.loading.StandInGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.api.IUBoss;
import net.garreren.unknown5473lib.event.BossBarEvent;
import net.garreren.unknown5473lib.event.BossBarEvents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BossBarTest {
    static { TestEntities.start(); }
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * The shared buffer source every frame records into; frame() clears it before each render.
     */
    private final MultiBufferSource.BufferSource buf = mc.renderBuffers().bufferSource();
    /**
     * Set by each test so reset can discard them. server stays null when a test builds only a
     * client entity.
     */
    private Entity server, client;

    /** An IUBoss a library caller supplies; with custom set it draws its own bar. */
    static class Guard extends PathfinderMob implements IUBoss {
        /**
         * When false, the library draws the bar from the getters below; when true, drawBar is
         * called instead.
         */
        boolean custom;
        float mid;
        /**
         * Each drawBar call appends x, y, fade and whether the boss passed is this entity. One
         * call gives one run of these, so the string pins both the call count and the arguments.
         */
        String drawnAt = "";

        Guard(Level level) { super(TestEntities.MOB, level); }
        public boolean shouldDarkenScreen() { return false; }
        public boolean isCustomizeBar() { return custom; }
        public boolean isSky() { return true; }
        public int[] getBar() { return null; }
        public int[] getBarFrame() { return null; }
        public int getNameY() { return 0; }
        public String getNameB() { return "!"; }
        /**
         * Goes before the name, and getNameB goes after it, so the name "Guard" is drawn as
         * "§cGuard!".
         */
        public String getNameColour() { return "§c"; }
        public String getBarTexture() { return "test:bar.png"; }
        public float getIntermediateHealth() { return mid; }
        public void setIntermediateHealth(float health) { mid = health; }
        public void drawBar(CustomizeGuiOverlayEvent.BossEventProgress event, int x, int y, IUBoss boss, float fade) {
            drawnAt += x + "," + y + "," + fade + (boss == this);
        }
    }

    @AfterEach
    void reset() {
        // Only server is null-checked, because every test sets client.
        if (server != null) server.discard();
        client.discard();
        // The overlay map is keyed by entity UUID. Without this removal the next test's frames
        // would still draw this bar.
        mc.gui.getBossOverlay().events.remove(client.getUUID());
        // These static fields are shared by all tests and are set back to 0 so each test starts
        // from the same timer and id.
        BossBarEvents.time = BossBarEvents.id = BossBarEvent.time = BossBarEvent.id = 0;
    }

    /** Blits, vanilla bars (magenta) and the library's names (colour 25) of one frame. */
    private List<Drawn> frame() {
        // Each frame starts from an empty record, so only this render's draws are compared.
        buf.clear();
        mc.gameRenderer.render(DeltaTracker.ONE, true);
        return buf.drawn.stream().filter(d -> d.op().startsWith("blit") || d.color() == 0xFFFF00FF || d.color() == 25).toList();
    }

    private static List<Drawn> bar(String texture, String name) {
        // Expected order for one library bar. The trailing segment is drawn first from the
        // library's own bar texture at x 212, then the boss texture's health half at x 108, both
        // 105 wide. After them come the 254 by 45 frame at (84, 7) and the name at (189, 7).
        return List.of(blit("unknown5473lib:textures/gui/bossbar/bar.png", 212, -20, 105, 96), blit(texture, 108, -20, 105, 96),
                blit(texture, 84, 7, 254, 45), new Drawn("text_shadow", null, 189, 7, 48, 9, 25, name));
    }

    private static Drawn blit(String texture, int x, int y, int width, int height) {
        // Colour -1 is 0xFFFFFFFF, an untinted blit, and a blit carries no text.
        return new Drawn("blit:gui_textured", ResourceLocation.parse(texture), x, y, width, height, -1, null);
    }

    /** The sky overlay: one cyan quad at 20% alpha over the bar, with the first sky texture. */
    private void assertSky() {
        ResourceLocation sky0 = ResourceLocation.fromNamespaceAndPath("unknown5473lib", "textures/sky/sky0.png");
        // Sky vertices are picked by texture alone, so any other draw with sky0 would change the
        // count of 4.
        List<MultiBufferSource.Vertex> sky = buf.vertices.stream().filter(v -> sky0.equals(v.renderType.texture())).toList();
        assertEquals(4, sky.size());
        // 0x3300FFFF is ARGB: alpha 0x33 is 51 of 255, which is 20%, over cyan. Corners at x 98
        // and 328 and y 13 and 39 make one 230 by 26 quad.
        assertTrue(sky.stream().allMatch(v -> v.renderType.name().equals("entity_translucent") && v.color == 0x3300FFFF
                && (v.x == 98 || v.x == 328) && (v.y == 13 || v.y == 39)));
    }

    @Test
    void aUBossBarIsDrawnByTheLibraryWithItsTrailingSegmentEasingToHealth() {
        // The server copy lives in the server level, where its bar is kept. The client copy gets
        // the same UUID so the bar's id leads back to it.
        var boss = new TestEntities.Boss(TestEntities.BOSS, serverLevel);
        serverLevel.addFreshEntity(server = boss);
        var copy = new TestEntities.Boss(TestEntities.BOSS, clientLevel);
        client = copy;
        copy.setUUID(boss.getUUID());
        copy.setCustomName(Component.literal("Warden"));
        clientLevel.addEntity(copy);
        // Trailing health starts at 20 and real health at 10, leaving a gap of 10 for the segment
        // to close.
        copy.intermediateHealth = 20;
        copy.setHealth(10);
        // Instead of the vanilla bar at (122, 12): the trailing segment, the red half, the frame and the name.
        assertEquals(bar("girl:textures/entities/bossbar/raiden_shogun_bar.png", "§fWarden"), frame());
        // After one frame the trailing value is 0.8 lower. In the next frame the trailing blit has
        // shrunk from 105 to 97 wide.
        assertEquals(19.2f, copy.intermediateHealth, 1e-4);
        assertEquals(97, frame().get(0).width());
        // Enough frames for the trailing value to settle exactly on health, after which its blit
        // is 0 wide.
        for (int i = 0; i < 80; i++) frame();
        assertEquals(10, copy.intermediateHealth);
        assertEquals(0, frame().get(0).width());
        // With sky off, nothing is drawn as vertices, so the vertex list stays empty.
        assertEquals(List.of(), buf.vertices);
        copy.sky = true;
        frame();
        assertSky();
    }

    @Test
    void anIUBossBarIsDrawnByTheLibraryOrHandedToTheEntity() {
        Guard guard = new Guard(clientLevel);
        client = guard;
        guard.setCustomName(Component.literal("Guard"));
        clientLevel.addEntity(guard);
        // The event is keyed by the guard's UUID so the library links the bar to it. The event's
        // own name "bar" is never drawn, because the entity's name replaces it.
        mc.gui.getBossOverlay().events.put(guard.getUUID(), new LerpingBossEvent(guard.getUUID(), Component.literal("bar"), 1,
                BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS, false));
        guard.mid = 20;
        guard.setHealth(10);
        // The library draws from the entity: its colour prefix, custom name and suffix, with
        // test:bar.png for the health fill and frame.
        assertEquals(bar("test:bar.png", "§cGuard!"), frame());
        assertEquals(19.2f, guard.mid, 1e-4);
        // isSky is always true for Guard, so the overlay shows in the first frame.
        assertSky();
        guard.custom = true;
        // With custom set, the library draws nothing itself. It calls drawBar once, at the vanilla
        // bar position (122, 12), with fade 1.0 and this entity as the boss.
        assertEquals(List.of(), frame());
        assertEquals("122,12,1.0true", guard.drawnAt);
    }
}
