/*
 * Checks the client screen effects by rendering real frames and ticking the client: camera shake,
 * timed colour flashes, the fade-text screen and the configurable hint box. Each test drives
 * global state through static handlers or the shared overlay singleton. It then reads what one
 * frame drew from the buffer source's recorded draws, filtering by operation and width to pick out
 * full-screen fills or the smaller hint box. The shake amount, flashes, open screen, GUI flag and
 * overlay config all outlive a test, so reset restores every one of them after each test.
 */
package net.garreren.unknown5473lib.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.minecraft.network.chat.Component;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.client.gui.FadeTextScreen;
import net.garreren.unknown5473lib.client.hud.*;
import net.garreren.unknown5473lib.client.hud.WeaknessOverlayConfig.Anchor;
import net.garreren.unknown5473lib.client.hud.WeaknessOverlayConfig.EasingType;
import net.garreren.unknown5473lib.client.screen.ScreenEffectHandler;
import net.garreren.unknown5473lib.util.WorldUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ScreenEffectsTest {
    static { TestEntities.start(); }
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * A fresh config for each test instance. showHint edits it and installs this same object on
     * the singleton, so edits a test makes afterwards show on the next frame.
     */
    private final WeaknessOverlayConfig config = new WeaknessOverlayConfig();

    @AfterEach
    void reset() {
        mc.setScreen(null);
        mc.options.hideGui = false;
        WorldUtil.setIsscreenShakeAmount(0);
        ScreenEffectHandler.clearAllFlashes();
        WeaknessOverlay.INSTANCE.config = new WeaknessOverlayConfig();
        // Ticks the overlay a hundred times to run out any hint a test left showing.
        for (int i = 0; i < 100; i++) WeaknessOverlay.INSTANCE.tick();
    }

    private List<Drawn> frame() {
        // Clears the recorded draws first, so the copy holds exactly one frame's draws; copyOf
        // snapshots them before the next frame clears the list again.
        mc.renderBuffers().bufferSource().clear();
        mc.gameRenderer.render(DeltaTracker.ONE, true);
        return List.copyOf(mc.renderBuffers().bufferSource().drawn);
    }

    /** The wobble one handler adds at shake amount a (k = 2.5 for roll, 4 for yaw). */
    private static float wobble(double a, float k) {
        // Repeats the handler's formula with the same float casts so results agree to 1e-3; for a
        // = 10, a * 2 = 20 and 1.5 * 20 = 30, giving sin(300) * (k * 1).
        return (float) (Math.sin((float) a * (1.5f * (float) (a * 2))) * (k * (float) (a / 10)));
    }

    /** Colours of the full-screen fills drawn in one frame. */
    private List<Integer> flashes() {
        // Width 427 keeps only fills spanning the whole screen, which leaves out the narrower hint
        // box; colours come in draw order.
        return frame().stream().filter(d -> d.op().equals("fill") && d.width() == 427).map(Drawn::color).toList();
    }

    @Test
    void shakeWobblesTheCameraAndDecaysToZero() {
        var camera = mc.gameRenderer.getMainCamera();
        float yaw = mc.player.getYRot();
        WorldUtil.setIsscreenShakeAmount(10);
        frame();
        // ModClientEvent and ModEvents both wobble and decay by 0.05: one sees 10, the other 9.95.
        assertEquals(wobble(10, 2.5f) + wobble(9.95, 2.5f), camera.getRoll(), 1e-3);
        assertEquals(yaw + wobble(10, 4) + wobble(9.95, 4), camera.getYRot(), 1e-3);
        // Two decays of 0.05 in one frame take 10 to 9.9.
        assertEquals(9.9, WorldUtil.getIsscreenShakeAmount(), 1e-9);
        for (int i = 0; i < 99; i++) frame();
        // A hundred frames of 0.1 each use up the 10 exactly.
        assertEquals(0, WorldUtil.getIsscreenShakeAmount());
        frame();
        // A further frame leaves the amount at zero and the camera unshaken.
        assertEquals(0, WorldUtil.getIsscreenShakeAmount());
        assertEquals(0, camera.getRoll());
        assertEquals(yaw, camera.getYRot());
        // With the GUI hidden only ModEvents wobbles, after ModClientEvent (registered first) has decayed once.
        mc.options.hideGui = true;
        WorldUtil.setIsscreenShakeAmount(10);
        frame();
        assertEquals(wobble(9.95, 2.5f), camera.getRoll(), 1e-3);
        assertEquals(9.9, WorldUtil.getIsscreenShakeAmount(), 1e-9);
    }

    @Test
    void aFlashFadesInHoldsAndFadesOutOverClientTicks() {
        // The flash is visible for four ticks: half alpha, full, full, half, then gone on the
        // fifth.
        ScreenEffectHandler.triggerRedFlash(2, 1, 2);
        // Nothing is drawn before the first client tick.
        assertEquals(List.of(), flashes());
        for (int colour : new int[] {0x7FFF0000, 0xFFFF0000, 0xFFFF0000, 0x7FFF0000}) {
            mc.tick();
            assertEquals(List.of(colour), flashes());
        }
        mc.tick();
        assertEquals(List.of(), flashes());
    }

    @Test
    void delayedFlashesStartLateStackAndHideWithTheGui() {
        ScreenEffectHandler.triggerGreenFlash(1, 5, 1);
        // This blue flash appears on the second tick and is drawn after the green one, so both
        // fills stack in one frame.
        ScreenEffectHandler.scheduleDelayedFlash(2, 1, 0, 1, 0, 0, 255);
        mc.tick();
        assertEquals(List.of(0xFF00FF00), flashes());
        mc.tick();
        assertEquals(List.of(0xFF00FF00, 0xFF0000FF), flashes());
        mc.options.hideGui = true;
        // Hiding the GUI stops both flash fills from drawing.
        assertEquals(List.of(), flashes());
    }

    @Test
    void fadeTextFadesToBlackTypesEachMessageAndCloses() {
        ScreenEffectManager.showFadeTextSequence(List.of(Component.literal("Hi"), Component.literal("Yo")), 2, 2, 2, 0);
        Screen screen = mc.screen;
        assertInstanceOf(FadeTextScreen.class, screen);
        // Both inputs report handled, yet the screen stays open, so neither a key press nor a
        // click skips the sequence.
        assertTrue(screen.keyPressed(256, 0, 0) && screen.mouseClicked(10, 10, 0));
        assertSame(screen, mc.screen);
        // Each tick: the black fill's colour, then the white text typed so far.
        String[] expected = {"7f000000", "ff000000", "ff000000 H@210", "ff000000 Hi@207", "ff000000", "ff000000 Y@210",
                "ff000000 Yo@207", "ff000000", "ff000000", "ff000000", "7f000000"};
        for (String draws : expected) {
            mc.tick();
            // Each entry is a fill's colour in hex or text@x; the typed line's x moves from 210 to
            // 207 as a second character widens the centred text.
            assertEquals(draws, String.join(" ", frame().stream().filter(d -> d.op().equals("fill") && d.width() == 427
                    || d.op().equals("text") && d.color() == 0xFFFFFF && d.y() == 110)
                    .map(d -> d.text() != null ? d.text() + "@" + d.x() : Integer.toHexString(d.color())).toList()));
        }
        // The menu background is drawn under the black fill and the text, not over them.
        List<String> ops = frame().stream().map(Drawn::op).toList();
        int background = ops.lastIndexOf("blit:gui_textured");
        // The last background blit must come before the last fill, so the black layer and text sit
        // on top.
        assertTrue(background >= 0 && background < ops.lastIndexOf("fill"), ops.toString());
        // Faded out, it closes even with no player, as on the title screen.
        var player = mc.player;
        // With the player cleared, the tick shows closing needs no player; it is restored at once
        // so reset and later tests still have one.
        mc.player = null;
        mc.tick();
        mc.player = player;
        assertNull(mc.screen);
    }

    /** The hint box's fills and text in one frame. */
    private List<Drawn> hint() {
        // Fills narrower than the screen plus any text or text_shadow draw: the hint box and its
        // contents.
        return frame().stream().filter(d -> d.op().equals("fill") && d.width() < 427 || d.op().startsWith("text")).toList();
    }

    private static Drawn fill(int x, int y, int width, int height, int color) {
        // Builds a fill record in the shape the renderer records, with the two text-related fields
        // null.
        return new Drawn("fill", null, x, y, width, height, color, null);
    }

    private void showHint(String text) {
        // Linear easing with two-tick fades and a two-tick hold gives exact steps: half alpha on
        // fade ticks, full alpha while held.
        config.fadeInEasing = config.fadeOutEasing = EasingType.LINEAR;
        config.fadeInDuration = config.fadeOutDuration = config.holdDuration = 2;
        WeaknessOverlay.INSTANCE.config = config;
        WeaknessOverlay.INSTANCE.showHint(text);
    }

    @Test
    void hintBoxFadesInHoldsAndFadesOut() {
        showHint("Hello world");
        assertEquals(List.of(), hint());
        // Box alpha is 100 on the fade ticks and 200 while held; the text alpha follows at 127 or
        // 255.
        for (int alpha : new int[] {100, 200, 200, 200, 100}) {
            mc.tick();
            List<Drawn> drawn = hint();
            // Box 66 + 2 x 16 wide, 9 + 2 x 8 high, centred 15 from the top; four border strips; the text inside.
            assertEquals(fill(164, 15, 98, 25, alpha << 24 | 0x141414), drawn.get(0));
            // Index 5 skips the box fill and its four border strips; the text sits 16 right and 8
            // down inside the box: 164 + 16 = 180, 15 + 8 = 23.
            assertEquals(new Drawn("text_shadow", null, 180, 23, 66, 9, (alpha == 200 ? 255 : 127) << 24 | 0xFFFFFF, "Hello world"), drawn.get(5));
        }
        mc.tick();
        // The sixth tick ends the fade-out and nothing is drawn.
        assertEquals(List.of(), hint());
    }

    @Test
    void anchorPaddingAndBorderPlaceTheBoxAndAScreenHidesIt() {
        config.anchor = Anchor.BOTTOM_RIGHT;
        config.xOffset = 3;
        config.yOffset = 4;
        config.paddingHorizontal = 10;
        config.paddingVertical = 5;
        config.borderWidth = 1;
        showHint("abc");
        mc.tick();
        mc.tick();
        // 38 x 19, 3 from the right and 4 from the bottom of 427 x 240; the default text colour is opaque white.
        assertEquals(List.of(fill(386, 217, 38, 19, 0xC8141414), fill(386, 217, 38, 1, 0x50FFFFFF), fill(386, 235, 38, 1, 0x50FFFFFF),
                fill(386, 217, 1, 19, 0x50FFFFFF), fill(423, 217, 1, 19, 0x50FFFFFF),
                new Drawn("text_shadow", null, 396, 222, 18, 9, 0xFFFFFFFF, "abc")), hint());
        config.anchor = Anchor.CENTER;
        config.borderWidth = 0;
        // Offsets still apply when centred: x = (427 - 38) / 2 + 3 = 197, y = (240 - 19) / 2 + 4 =
        // 114; a border width of 0 draws no strips.
        assertEquals(List.of(fill(197, 114, 38, 19, 0xC8141414), new Drawn("text_shadow", null, 207, 119, 18, 9, 0xFFFFFFFF, "abc")), hint());
        // Any open screen hides the box.
        mc.setScreen(new Screen(Component.empty()) { });
        assertEquals(List.of(), hint());
    }

    @Test
    void typewriterRevealsTheTextAfterTheFadeIn() {
        config.typewriterEnabled = true;
        config.typewriterDelay = 1;
        showHint("Hi");
        // Changed after showHint and still honoured, because the overlay reads this same config
        // object.
        config.holdDuration = 0;
        String texts = "";
        for (int i = 0; i < 6; i++) {
            mc.tick();
            texts += hint().stream().filter(d -> d.text() != null).map(d -> d.text()).findFirst().orElse("-") + " ";
        }
        // No text for two ticks, then one more character each tick with delay 1, the full text
        // once more, then nothing.
        assertEquals("- - H Hi Hi - ", texts);
    }
}
