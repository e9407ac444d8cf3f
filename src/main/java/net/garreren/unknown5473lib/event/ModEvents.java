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
        // All factors come from the one shake amount, so both amplitude and oscillation speed fall
        // as it decays toward zero.
        float extraFactor = (float) (WorldUtil.getIsscreenShakeAmount() * 2);
        float timeFactor = (float) (WorldUtil.getIsscreenShakeAmount() / 10);
        float partialTicks = (float) WorldUtil.getIsscreenShakeAmount();
        float add = 1.5F * extraFactor;
        float addB = 2.5F * timeFactor;
        event.setRoll(event.getRoll() + (float) (Math.sin(partialTicks * add) * addB));
        float addC = 1.5F * extraFactor;
        float addD = 4 * timeFactor;
        event.setYaw(event.getYaw() + (float) (Math.sin(partialTicks * addC) * addD));
        // Decays by 0.05 per camera update and clamps at 0, so the shake never turns negative or
        // runs forever.
        if (WorldUtil.getIsscreenShakeAmount()-0.05 > 0.0){
            WorldUtil.setIsscreenShakeAmount(WorldUtil.getIsscreenShakeAmount()-0.05);
        }else {
            WorldUtil.setIsscreenShakeAmount(0);
        }
    }
}
