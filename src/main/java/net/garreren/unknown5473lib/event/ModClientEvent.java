/*
 * Client game bus hooks for camera shake and screen overlays. The shake amount kept in `WorldUtil`
 * adds roll and yaw to the camera and decays by 0.05 per camera-angle event. Flash effects and the
 * weakness overlay tick once per client tick and draw after the GUI.
 */
package net.garreren.unknown5473lib.event;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.garreren.unknown5473lib.client.hud.WeaknessOverlay;
import net.garreren.unknown5473lib.client.screen.ScreenEffectHandler;
import net.garreren.unknown5473lib.client.screen.ScreenEffectRenderer;
import net.garreren.unknown5473lib.util.WorldUtil;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class ModClientEvent {

    @SubscribeEvent
    public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        boolean isF1Pressed = Minecraft.getInstance().options.hideGui;

        // Frequency and amplitude both scale with the shake amount. For example, an amount of 1
        // gives sin(1 * 3) * 0.25 ≈ 0.035 roll and ≈ 0.056 yaw.
        float frequencyFactor = (float) (WorldUtil.getIsscreenShakeAmount() * 2);
        float amplitudeFactor = (float) (WorldUtil.getIsscreenShakeAmount() / 10);
        float shakeAmount = (float) WorldUtil.getIsscreenShakeAmount();

        // Hiding the GUI with F1 suppresses the camera offset but not the decay below.
        if (!isF1Pressed) {
            event.setRoll(event.getRoll() + (float) (Math.sin(shakeAmount * (1.5f * frequencyFactor)) * (2.5f * amplitudeFactor)));
            event.setYaw(event.getYaw() + (float) (Math.sin(shakeAmount * (1.5f * frequencyFactor)) * (4f * amplitudeFactor)));
        }

        // Decays by 0.05 per call, and the amount never goes below zero. An amount of exactly 0.05
        // drops straight to 0.
        if (WorldUtil.getIsscreenShakeAmount() - 0.05 > 0) {
            WorldUtil.setIsscreenShakeAmount(WorldUtil.getIsscreenShakeAmount() - 0.05);
        } else {
            WorldUtil.setIsscreenShakeAmount(0);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        ScreenEffectHandler.updateActiveFlashes();
        WeaknessOverlay.INSTANCE.tick();
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        var mc = Minecraft.getInstance();
        var screenWidth = mc.getWindow().getGuiScaledWidth();
        var screenHeight = mc.getWindow().getGuiScaledHeight();
        boolean isF1Pressed = Minecraft.getInstance().options.hideGui;

        // Flashes are skipped while the GUI is hidden, but the weakness overlay is always given
        // the render call.
        if (!isF1Pressed) {
            ScreenEffectRenderer.renderActiveFlashes(event.getGuiGraphics(), screenWidth, screenHeight);
        }
        WeaknessOverlay.INSTANCE.render(event);
    }
}
