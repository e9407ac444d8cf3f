/*
 * Replaces the mob's per-tick body turning so the body follows the head gently. While the mob
 * moves horizontally, the body snaps to the movement yaw and the head is kept within the maximum
 * head yaw of it. While it stands still and carries no mob passenger, a head swing of more than 15
 * degrees pulls the body along at once. Otherwise, after 10 steady ticks the body creeps toward
 * the head with a shrinking step. `lastStableYHeadRot` and `headStableTime` carry this state
 * between ticks.
 */
package net.garreren.unknown5473lib.entity.ai;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.BodyRotationControl;

public class SmoothRotationControl extends BodyRotationControl {
    private final Mob mob;
    private int headStableTime;
    private float lastStableYHeadRot;

    public SmoothRotationControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    public void clientTick() {
        if (this.isMoving()) {
            this.mob.yBodyRot = this.mob.getYRot();
            this.rotateHeadIfNecessary();
            this.lastStableYHeadRot = this.mob.yHeadRot;
            this.headStableTime = 0;
        } else if (this.notCarryingMobPassengers()) {
            // The swing is measured against the head yaw saved at the last reset, not the previous
            // tick. Slow drift therefore adds up until it passes 15 degrees.
            if (Math.abs(this.mob.yHeadRot - this.lastStableYHeadRot) > 15.0F) {
                this.headStableTime = 0;
                this.lastStableYHeadRot = this.mob.yHeadRot;
                this.rotateBodyIfNecessary();
            } else {
                this.headStableTime++;
                if (this.headStableTime > 10) {
                    // Step size is (1 - (t - 10) * 0.1) / 2 degrees. At t = 11 it is 0.45, at t =
                    // 15 it is 0.25, and from t = 20 on it is 0, so the body stops creeping.
                    float stepSize = Math.max(0.0F, 1.0F - (float)(this.headStableTime - 10) * 0.1F) / 2.0F;
                    this.mob.yBodyRot = Mth.approachDegrees(this.mob.yBodyRot, this.mob.yHeadRot, stepSize);
                }
            }
        }
    }

    private void rotateBodyIfNecessary() {
        // Leaves the body yaw alone unless it is more than the max head yaw away from the head; if
        // it is, the body is pulled to that limit.
        this.mob.yBodyRot = Mth.rotateIfNecessary(this.mob.yBodyRot, this.mob.yHeadRot, this.mob.getMaxHeadYRot());
    }

    private void rotateHeadIfNecessary() {
        this.mob.yHeadRot = Mth.rotateIfNecessary(this.mob.yHeadRot, this.mob.yBodyRot, this.mob.getMaxHeadYRot());
    }

    private boolean notCarryingMobPassengers() {
        return !(this.mob.getFirstPassenger() instanceof Mob);
    }

    private boolean isMoving() {
        double xDiff = this.mob.getX() - this.mob.xo;
        double zDiff = this.mob.getZ() - this.mob.zo;
        // Compares the squared horizontal displacement since the last tick with a tiny threshold;
        // vertical motion is ignored.
        return xDiff * xDiff + zDiff * zDiff > 2.500000277905201E-7D;
    }
}
