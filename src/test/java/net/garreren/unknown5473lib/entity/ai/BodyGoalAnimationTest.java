/*
 * Covers two animation helpers. One is the smooth body rotation control, driven by real level
 * ticks on a mob that installs it. The other is the goal base class, whose update runs tick only
 * while isStart returns true. The rotation test follows a still mob with its head turned to 120
 * degrees, then a moving one, checking the body yaw at set tick counts.
 */
package net.garreren.unknown5473lib.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.TestEntities.Animated;

import org.junit.jupiter.api.Test;

class BodyGoalAnimationTest {
    private static Animated animated() {
        TestEntities.start();
        return TestEntities.ANIMATED.create(StandInGame.serverLevel);
    }

    /** A caller's mob that installs the smooth body control and walks its own speed each AI step. */
    static class Walker extends TestEntities.Mob {
        double speed;

        Walker(EntityType<? extends TestEntities.Mob> type, Level level) {
            super(type, level);
        }

        @Override
        protected BodyRotationControl createBodyControl() { return new SmoothRotationControl(this); }

        /**
         * Moves by speed each AI step, so once speed is non-zero the control sees a moving mob.
         */
        @Override
        protected void customServerAiStep(ServerLevel level) { setPos(getX() + speed, getY(), getZ()); }
    }

    @Test
    void levelTicksPullTheStillBodyTowardTheHeadAndSnapAMovingOneToItsYaw() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        Walker mob = new Walker(TestEntities.MOB, level);
        mob.setPos(3000, 64, 0);
        mob.yHeadRot = 120;
        level.addFreshEntity(mob);
        level.tick();
        assertEquals(45f, mob.yBodyRot, 1e-4); // pulled within 75 degrees of the head
        // Ten more ticks hold the body at 45 before easing begins.
        for (int tick = 2; tick <= 11; tick++) level.tick();
        assertEquals(45f, mob.yBodyRot, 1e-4);
        level.tick();
        assertEquals(45.45f, mob.yBodyRot, 1e-4); // then eases toward it, ever slower
        for (int tick = 13; tick <= 25; tick++) level.tick();
        // Thirteen more ticks bring it only to 47.25.
        assertEquals(47.25f, mob.yBodyRot, 1e-4);

        mob.speed = 0.1;
        mob.setYRot(30);
        level.tick();
        // Once the mob moves, the body snaps to yaw 30 in a single tick.
        assertEquals(30f, mob.yBodyRot);
        mob.discard();
    }

    @Test
    void aGoalTicksOnlyWhenIsStartHolds() {
        int[] ticks = {0};
        UGoal<Animated> goal = new UGoal<>(animated()) {
            @Override
            public boolean isStart(Animated entity) {
                return entity.getAnimatedID() == 1;
            }

            @Override
            public void tick(Animated entity) {
                ticks[0]++;
            }
        };
        // At id 0 isStart is false and tick is skipped; after the id becomes 1, this second update
        // runs tick once.
        goal.update();
        goal.entity.setAnimatedID(1);
        goal.update();
        assertEquals(1, ticks[0]);
    }
}
