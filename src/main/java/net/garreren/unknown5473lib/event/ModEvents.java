/*
 * Shakes the camera while the shake amount held by WorldUtil is above zero. Each camera-angle
 * event adds sine-based roll and yaw offsets, then lowers the amount by 0.05, clamping at 0.
 */
package net.garreren.unknown5473lib.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.garreren.unknown5473lib.util.WorldUtil;

@EventBusSubscriber(value = Dist.CLIENT)
public class ModEvents {
    //屏幕抖动
    @SubscribeEvent
    public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float frequencyFactor = (float) (WorldUtil.getIsscreenShakeAmount() * 2);
        float amplitudeFactor = (float) (WorldUtil.getIsscreenShakeAmount() / 10);
        float shakeAmount = (float) WorldUtil.getIsscreenShakeAmount();
        float rollFrequency = 1.5F * frequencyFactor;
        float rollAmplitude = 2.5F * amplitudeFactor;
        // Frequency and amplitude both scale with the amount; e.g. amount 1 gives a roll of
        // sin(3)×0.25 ≈ 0.035 and a yaw of sin(3)×0.4 ≈ 0.056.
        event.setRoll(event.getRoll() + (float) (Math.sin(shakeAmount * rollFrequency) * rollAmplitude));
        float yawFrequency = 1.5F * frequencyFactor;
        float yawAmplitude = 4 * amplitudeFactor;
        event.setYaw(event.getYaw() + (float) (Math.sin(shakeAmount * yawFrequency) * yawAmplitude));
        if (WorldUtil.getIsscreenShakeAmount()-0.05 > 0.0){
            WorldUtil.setIsscreenShakeAmount(WorldUtil.getIsscreenShakeAmount()-0.05);
        }else {
            WorldUtil.setIsscreenShakeAmount(0);
        }
    }
}
