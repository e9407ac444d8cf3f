/*
 * Applies one step of a timed attack animation to an animated mob, and all of the work happens
 * inside the constructor. Each new instance checks whether the entity is playing the given
 * animation ID. If so, it reads the entity's current animation tick: on exactly `attackTick` it
 * turns the mob toward its target and deals scaled damage, and once the tick reaches `stopTick` it
 * clears the animation ID. When `isAir` is set, an `EntityUtil.checkAirBelow` result of true
 * cancels the animation before any of this.
 */
package net.garreren.unknown5473lib.entity.ai;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;
import net.garreren.unknown5473lib.util.EntityUtil;

public class AttackAIAnimation {
    /**
     * The animated entity whose animation ID, tick and idle ID are read and written. Its `Mob`
     * side is used for position, target and damage.
     */
    private IAnimatedEntity entity;

    /**
     * Animation ID that this attack reacts to. Any other playing animation leaves the entity
     * untouched.
     */
    public int getAnimatedID;
    /**
     * Animation tick on which the attack lands. It is compared with `==`, so a tick that skips
     * past this value deals no damage.
     */
    public int attackTick;
    /**
     * Animation tick at or after which the animation ID is reset to 0.
     */
    public int stopTick;
    /**
     * Multiplier on `EntityUtil.getAttackDamage`. For example, 8 base damage with 1.5 gives a
     * 12-point attack.
     */
    public float HurtMagnification;
    public float Range;
    public boolean isAir;
    public int AirRange;

    public AttackAIAnimation(IAnimatedEntity entity, int getAnimatedID, int attackTick, int stopTick, float HurtMagnification, float Range, boolean isAir, int AirRange) {
        this.entity = entity;
        this.getAnimatedID = getAnimatedID;
        this.attackTick = attackTick;
        this.stopTick = stopTick;
        this.HurtMagnification = HurtMagnification;
        this.Range = Range;
        this.isAir = isAir; this.AirRange = AirRange;

        // Only mobs act; any other `IAnimatedEntity` passed in is stored and nothing more.
        if (entity instanceof Mob mob) {
            var world = mob.level();
            var center = new Vec3(mob.getX(), mob.getY(), mob.getZ());

            if (this.entity.getAnimatedID() == getAnimatedID) {
                if (isAir) {
                    // When this check reports true, both the tick and the ID are zeroed. The
                    // animation is dropped without damage, even on `attackTick`.
                    if (EntityUtil.checkAirBelow(mob, AirRange)) {
                        this.entity.setAnimatedTick(0);
                        this.entity.setAnimatedID(0);
                    } else {
                        if (this.entity.getAnimatedTick() == attackTick) {
                            // Gathers entities in a box reaching 256 blocks each way, sorted
                            // nearest first. Only the entry equal to the current target triggers
                            // `lookAt`, so a null target or one outside the box leaves the facing
                            // unchanged.
                            var nearby = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(256d), e -> true).stream()
                                    .sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
                            for (Entity nearbyEntity : nearby) {
                                if (nearbyEntity == mob.getTarget()) {
                                    // Aims the eyes at the target's vertical middle, which is its
                                    // feet Y plus half its bounding box height.
                                    mob.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(nearbyEntity.getX(), nearbyEntity.getY() + nearbyEntity.getBbHeight() / 2, nearbyEntity.getZ()));
                                }
                            }
                            // An idle ID is picked only when none is set; `Mth.nextInt` is
                            // inclusive at both ends, so the result is 4 or 5.
                            if (this.entity.getIdleAnimatedID() == 0) {
                                this.entity.setIdleAnimatedID(Mth.nextInt(RandomSource.create(), 4, 5));
                            }
                            EntityUtil.Attack(mob, (float) (EntityUtil.getAttackDamage(mob) * HurtMagnification));
                        }
                        // Only the ID is cleared here, with the tick left as it is, unlike the air
                        // cancel above which zeroes both.
                        if (this.entity.getAnimatedTick() >= stopTick) {
                            this.entity.setAnimatedID(0);
                        }
                    }
                } else {
                    // The ground variant follows the same steps as the airborne branch, without
                    // the air-below check.
                    if (this.entity.getAnimatedTick() == attackTick) {
                        var nearby = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(256d), e -> true).stream()
                                .sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
                        for (Entity nearbyEntity : nearby) {
                            if (nearbyEntity == mob.getTarget()) {
                                mob.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(nearbyEntity.getX(), nearbyEntity.getY() + nearbyEntity.getBbHeight() / 2, nearbyEntity.getZ()));
                            }
                        }
                        if (this.entity.getIdleAnimatedID() == 0) {
                            this.entity.setIdleAnimatedID(Mth.nextInt(RandomSource.create(), 4, 5));
                        }
                        EntityUtil.Attack(mob, (float) (EntityUtil.getAttackDamage(mob) * HurtMagnification));
                    }
                    if (this.entity.getAnimatedTick() >= stopTick) {
                        this.entity.setAnimatedID(0);
                    }
                }

            }
        }

    }
}
