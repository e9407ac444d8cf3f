package net.garreren.unknown5473lib.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;

import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.TestEntities.Animated;
import net.garreren.unknown5473lib.animate.server.animation.Animation;
import net.garreren.unknown5473lib.animate.server.animation.AnimationPlay;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;

import org.junit.jupiter.api.Test;

class BodyGoalAnimationTest {
    private static Animated animated() {
        TestEntities.start();
        return TestEntities.ANIMATED.create(StandInGame.serverLevel);
    }

    @Test
    void theBodyFollowsTheYawWhenMovingAndEasesTowardTheHeadWhenStill() {
        Animated mob = animated();
        SmoothRotationControl control = new SmoothRotationControl(mob);
        mob.setOldPosAndRot();
        mob.setPos(1, 0, 0);
        mob.setYRot(30);
        control.clientTick();
        assertEquals(30f, mob.yBodyRot);

        mob.setOldPosAndRot();
        mob.yHeadRot = 10; // within 15 degrees of the last stable 0
        for (int i = 0; i < 10; i++) control.clientTick();
        assertEquals(30f, mob.yBodyRot);
        control.clientTick();
        assertEquals(29.55f, mob.yBodyRot, 1e-4);
        for (int i = 0; i < 20; i++) control.clientTick();
        assertEquals(27.75f, mob.yBodyRot, 1e-4);

        mob.yHeadRot = 150; // a big turn pulls the body within 75 degrees
        control.clientTick();
        assertEquals(75f, mob.yBodyRot, 1e-4);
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
        goal.update();
        goal.entity.setAnimatedID(1);
        goal.update();
        assertEquals(1, ticks[0]);
    }

    @Test
    void anAnimationPlayStartsOnlyTheEntitysCurrentAnimation() throws Exception {
        // Its constructor is private, with no factory.
        Constructor<AnimationPlay> play = AnimationPlay.class.getDeclaredConstructor(IAnimatedEntity.class, int.class, Animation.class);
        play.setAccessible(true);
        Animated e = animated();
        Animation current = Animation.create(1, 20, true, true, true, true, true);
        Animation other = Animation.create(2, 20, true, true, true, true, true);
        e.setAnimation(current);
        play.newInstance(e, 12, other);
        assertFalse(other.isStarted() || current.isStarted());
        play.newInstance(e, 12, current);
        assertTrue(current.isStarted());
        assertEquals(12, current.getStartTick());
    }
}
