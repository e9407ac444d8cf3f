/*
 * Tests the attack animation goal by building it at chosen animation ticks, since building it once
 * runs its check against the attacker's current animation id and tick. The attacker has attack
 * damage 4 and targets a mob three blocks east. Only the air-attack test places a ground block,
 * and it is cleared after every test. The arguments fix animation id 2, attack tick 5, stop tick
 * 8, a damage factor of 1.5 and the air flag.
 */
package net.garreren.unknown5473lib.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.TestEntities.Animated;
import net.garreren.unknown5473lib.TestEntities.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttackAIAnimationTest {
    /**
     * Below the attacker's column; only the air-attack test fills it with stone.
     */
    private static final BlockPos GROUND = new BlockPos(2000, 62, 0);
    private ServerLevel level;
    private Animated attacker;
    private Mob target;

    @BeforeEach
    void spawn() {
        TestEntities.start();
        level = StandInGame.serverLevel;
        attacker = TestEntities.ANIMATED.create(level);
        attacker.setPos(2000.5, 64, 0.5);
        attacker.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4);
        target = TestEntities.MOB.create(level);
        target.setPos(2003.5, 64, 0.5);
        attacker.setTarget(target);
        level.addFreshEntity(attacker);
        level.addFreshEntity(target);
        attacker.setAnimatedID(2);
    }

    @AfterEach
    void clear() {
        attacker.discard();
        target.discard();
        level.setBlockAndUpdate(GROUND, Blocks.AIR.defaultBlockState());
    }

    private void at(int tick, boolean air) {
        attacker.setAnimatedTick(tick);
        // Building the goal runs its logic at the given tick; the instance is not kept.
        new AttackAIAnimation(attacker, 2, 5, 8, 1.5f, 3, air, 3);
    }

    @Test
    void atAttackTickTheMobFacesItsTargetAndHitsItUntilStopTickEndsTheAnimation() {
        at(4, false);
        // Tick 4 is before the attack tick, so nothing is hit.
        assertEquals(20f, target.getHealth());
        at(5, false);
        // Attack damage 4 times 1.5 is 6, so health goes from 20 to 14.
        assertEquals(14f, target.getHealth());
        // The target lies due east along +x, which is yaw -90.
        assertEquals(-90f, attacker.getYRot(), 1e-4);
        // The attack sets one of two idle ids.
        assertTrue(List.of(4, 5).contains(attacker.getIdleAnimatedID()));
        assertEquals(2, attacker.getAnimatedID());
        at(8, false);
        // At stop tick 8 the id returns to 0, but the tick stays at 8.
        assertEquals(List.of(0, 8), List.of(attacker.getAnimatedID(), attacker.getAnimatedTick()));
    }

    @Test
    void anotherAnimationIdDoesNothing() {
        attacker.setAnimatedID(3);
        at(8, false);
        // A different id leaves the idle id at 0 and deals no damage.
        assertEquals(List.of(3, 0), List.of(attacker.getAnimatedID(), attacker.getIdleAnimatedID()));
        assertEquals(20f, target.getHealth());
    }

    @Test
    void anAirAttackIsCutShortOverOpenAirAndHitsOverGroundKeepingTheIdleAnimation() {
        at(5, true);
        // Over open air the attack tick cuts the animation short: id and tick both 0, and no hit.
        assertEquals(List.of(0, 0), List.of(attacker.getAnimatedID(), attacker.getAnimatedTick()));
        assertEquals(20f, target.getHealth());

        level.setBlockAndUpdate(GROUND, Blocks.STONE.defaultBlockState());
        attacker.setAnimatedID(2);
        attacker.setIdleAnimatedID(7);
        at(5, true);
        // With stone below, the hit lands and the preset idle id 7 is kept rather than replaced.
        assertEquals(14f, target.getHealth());
        assertEquals(List.of(2, 7), List.of(attacker.getAnimatedID(), attacker.getIdleAnimatedID()));
    }
}
