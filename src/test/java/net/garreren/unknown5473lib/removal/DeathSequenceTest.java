/*
 * Tests the timing and side effects of the library's death sequence. It counts event id 60 and the
 * generic death sound in the level's recorded entityEvents and sounds lists. Each count starts
 * from the list sizes taken before the action, so records from earlier tests do not count. The
 * first test starts the sequence with a Remove Stick hit on a mob. The second starts it with
 * RemoveEntityUtil.setDeadth on an ender dragon and a protected animated entity, and checks what
 * the sequence itself does at tick 20.
 */
package net.garreren.unknown5473lib.removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.api.ILentity;
import net.garreren.unknown5473lib.init.ModItem;
import net.garreren.unknown5473lib.util.RemoveEntityUtil;

import org.junit.jupiter.api.Test;

class DeathSequenceTest {
    /**
     * Counts events with id 60 recorded for this exact entity object, looking only at entries from
     * index from onward.
     */
    private static long deaths(ServerLevel level, int from, Entity entity) {
        return level.entityEvents.subList(from, level.entityEvents.size()).stream().filter(e -> e.entity() == entity && e.id() == 60).count();
    }

    /**
     * Not filtered by entity, so the count is only meaningful while a single entity is dying in
     * the checked range.
     */
    private static long deathSounds(ServerLevel level, int from) {
        return level.sounds.subList(from, level.sounds.size()).stream().filter(s -> s == SoundEvents.GENERIC_DEATH).count();
    }

    @Test
    void aMobHitWithTheRemoveStickDiesOnceWithHealthZero() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        TestEntities.Mob mob = new TestEntities.Mob(TestEntities.MOB, level);
        level.addFreshEntity(mob);
        // Takes both list sizes before the hit, so the counts below cover only this death.
        int events = level.entityEvents.size(), sounds = level.sounds.size();

        StandInGame.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItem.Remove_Stick.get()));
        try {
            StandInGame.serverPlayer.attack(mob);
        } finally {
            // The hand is emptied in finally, so the shared player never keeps the stick when
            // attack throws.
            StandInGame.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
        assertTrue(((ILentity) mob).isDeath());
        // Vanilla death ticking runs too (health is 0), so it leaves before the sequence's tick 20.
        for (int tick = 1; tick <= 30; tick++) {
            // Health must read 0 on every one of the 30 ticks; the mob must never be restored
            // partway.
            level.tick();
            assertEquals(0.0F, mob.getHealth(), "tick " + tick);
        }
        // Across the 30 ticks there must be exactly one death sound, one event 60 and removal with
        // reason KILLED.
        assertEquals(1, deathSounds(level, sounds));
        assertEquals(1, deaths(level, events, mob));
        assertEquals(Entity.RemovalReason.KILLED, mob.getRemovalReason());
        assertNull(level.getEntity(mob.getUUID()));
    }

    /** The sequence's own steps at tick 20, on entities whose vanilla death ticking does not remove them first. */
    @Test
    void fromTick20TheDragonIsDiscardedAndAProtectedAnimatedEntityGetsItsDieFlag() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        EnderDragon dragon = new EnderDragon(EntityType.ENDER_DRAGON, level);
        TestEntities.Animated animated = new TestEntities.Animated(TestEntities.ANIMATED, level);
        animated.entityEx = true;
        // Each entity goes through the same checks in turn, with fresh list sizes, so the second
        // pass does not count the first entity's records.
        for (LivingEntity entity : new LivingEntity[] {dragon, animated}) {
            level.addFreshEntity(entity);
            int events = level.entityEvents.size(), sounds = level.sounds.size();
            RemoveEntityUtil.setDeadth(entity);
            // During ticks 1 to 19 the entity keeps health 0, stays in the level, is not yet in
            // the DYING pose and has no event 60, yet one death sound is already counted.
            for (int tick = 1; tick < 20; tick++) {
                level.tick();
                assertEquals(0.0F, entity.getHealth(), "tick " + tick);
            }
            assertSame(entity, level.getEntity(entity.getUUID()));
            assertNotEquals(Pose.DYING, entity.getPose());
            assertEquals(0, deaths(level, events, entity));
            assertEquals(1, deathSounds(level, sounds));

            // On tick 20 the entity takes the DYING pose, gets one event 60 and is discarded with
            // reason DISCARDED.
            level.tick();
            assertEquals(Pose.DYING, entity.getPose());
            assertEquals(1, deaths(level, events, entity));
            assertEquals(Entity.RemovalReason.DISCARDED, entity.getRemovalReason());
            assertNull(level.getEntity(entity.getUUID()));
        }
        // The sequence sets the die flag, which lets the protected animated entity be discarded at
        // tick 20.
        assertTrue(animated.getDie());
    }
}
