/*
 * Computes the straight-line distance between two points, and holds a static screen-shake amount
 * that can be read or written directly or through its two accessors.
 */
package net.garreren.unknown5473lib.util;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class WorldUtil {
    public static float distanceTo(Vec3 start, Vec3 end) {
        // Differences are narrowed to float before squaring, so the result has float precision
        // only.
        float x = (float)(start.x() - end.x());
        float y = (float)(start.y() - end.y());
        float z = (float)(start.z() - end.z());
        return Mth.sqrt(x * x + y * y + z * z);
    }

    /**
     * Current screen shake amount; 0 means no shaking.
     */
    public static double isscreenShakeAmount = 0;

    public static void setIsscreenShakeAmount(double amount) {
        isscreenShakeAmount = amount;
    }

    public static double getIsscreenShakeAmount() {
        return isscreenShakeAmount;
    }
}
