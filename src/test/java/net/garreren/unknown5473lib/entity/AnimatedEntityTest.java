/*
 * Exercises the library's animated entity base through a test subclass: synced defaults, save and
 * load, the entityEx health switch, death handling, start and stop hooks, per-tick goal dispatch
 * and part positioning. Each test makes a fresh entity on the test server level. Tests that add it
 * to the level tick the level and then discard it, so it cannot linger into later tests. Counters
 * on the subclass (starts, stops, newGoals, deadGoals) record which hooks ran.
 */
package net.garreren.unknown5473lib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.neoforge.entity.PartEntity;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.TestEntities.Animated;
import net.garreren.unknown5473lib.animate.server.animation.Animation;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;

import org.junit.jupiter.api.Test;

class AnimatedEntityTest {
    private static Animated animated() {
        TestEntities.start();
        return TestEntities.ANIMATED.create(StandInGame.serverLevel);
    }

    @Test
    void syncedDataHasTheDocumentedDefaults() {
        Animated e = animated();
        assertEquals(List.of("1", 3, 10, 20f, 20f, 0.3f, 1f), List.of(e.getTexture(), e.getTrackingRange(), e.getRunRange(),
                e.getNewHealth(), e.getNewMaxHealth(), e.getSpeedD(), e.getSizeD()));
        // Every animation id and tick starts at zero.
        assertEquals(List.of(0, 0, 0, 0), List.of(e.getAnimatedID(), e.getAnimatedTick(), e.getIdleAnimatedID(), e.getIdleAnimatedTick()));
        assertFalse(e.getSpawn() || e.getDie());
        assertSame(IAnimatedEntity.NO_ANIMATION, e.getAnimation());
    }

    @Test
    void saveThenLoadKeepsEverySavedKeyAndLeavesTheAnimationTickOut() {
        Animated e = animated();
        e.setTexture("t");
        e.setIdleAnimatedTick(4);
        e.setIdleAnimatedID(5);
        e.setAnimatedID(6);
        e.setAnimatedTick(7);
        e.setTrackingRange(8);
        e.setRunRange(9);
        e.setSpawn(true);
        e.setDie(true);
        e.setNewHealth(11);
        e.setNewMaxHealth(12);
        e.setSpeedD(0.5f);
        e.setSizeD(2);
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        tag.remove("UUID"); // an int array: compared by identity
        Animated loaded = animated();
        loaded.load(tag);
        CompoundTag again = loaded.saveWithoutId(new CompoundTag());
        again.remove("UUID");
        // Comparing whole tags shows every saved key comes back unchanged.
        assertEquals(tag, again);
        // The tick was 7 before saving but loads as 0, so the saved form does not restore it.
        assertEquals(0, loaded.getAnimatedTick());
    }

    @Test
    void healthAndMaximumComeFromTheCustomValuesOnlyWhenEntityEx() {
        Animated e = animated();
        e.setHealth(5);
        e.setNewHealth(-3);
        e.setNewMaxHealth(0.5f);
        // Without entityEx the vanilla health 5 and maximum 20 are used, and the custom values are
        // ignored.
        assertEquals(List.of(5f, 20f), List.of(e.getHealth(), e.getMaxHealth()));
        e.entityEx = true;
        // With entityEx the custom values are used, read as at least 0 for health and at least 1
        // for the maximum: -3 gives 0 and 0.5 gives 1.
        assertEquals(List.of(0f, 1f), List.of(e.getHealth(), e.getMaxHealth()));

        CompoundTag old = new CompoundTag(); // only a negative health
        old.putFloat("Datanew_health", -4);
        // A tag with only a negative health loads it unchanged into synced data; getHealth still
        // reads 0, and the missing texture key leaves the default.
        e.load(old);
        assertEquals(-4f, e.getEntityData().get(UAnimatedEntity.DATA_new_health));
        assertEquals(0f, e.getHealth());
        assertEquals("1", e.getTexture());
    }

    @Test
    void entityExSkipsKillAndVanillaDeathTicking() {
        Animated ex = animated(), dying = animated(), killed = animated();
        ServerLevel level = StandInGame.serverLevel;
        ex.entityEx = true;
        ex.setDie(true); // so only the skips keep it
        ex.setNewHealth(0);
        dying.setHealth(0);
        List.of(ex, dying, killed).forEach(level::addFreshEntity);
        ex.kill(level);
        killed.kill(level);
        // Twenty ticks let vanilla death ticking remove the dying and killed mobs.
        for (int i = 0; i < 20; i++) level.tick();
        assertFalse(ex.isRemoved());
        // A deathTime still at 0 shows the vanilla death tick never ran for the entityEx mob.
        assertEquals(0, ex.deathTime);
        assertTrue(dying.isRemoved() && killed.isRemoved());
        // It survived, so it must be discarded by hand.
        ex.discard();
    }

    @Test
    void onlyANewNonZeroAnimationIdRaisesAnimatedStart() {
        Animated e = animated();
        e.setAnimatedID(2);
        e.setAnimatedID(2);
        e.setAnimatedID(0);
        // Repeating id 2 does not count again, and id 0 counts nothing.
        assertEquals(1, e.starts);
    }

    @Test
    void eachTickAdvancesAPlayingAnimationAndRunsNewGoalsOrDeadGoals() {
        Animated e = animated();
        ServerLevel level = StandInGame.serverLevel;
        level.addFreshEntity(e);
        e.setAnimatedID(1);
        level.tick();
        level.tick();
        // Two ticks advance the tick to 2 and run the new-goal path each time.
        assertEquals(List.of(2, 2, 0), List.of(e.getAnimatedTick(), e.newGoals, e.deadGoals));
        e.setNoAi(true);
        // With AI off the tick still advances, but no goals run.
        level.tick();
        e.setNoAi(false);
        e.setHealth(0);
        level.tick();
        // At zero health the dead-goal path runs instead of the new one, and the animation keeps
        // playing with no stop.
        assertEquals(List.of(4, 2, 1, 0), List.of(e.getAnimatedTick(), e.newGoals, e.deadGoals, e.stops));
        e.discard();
    }

    @Test
    void idZeroResetsToNoAnimationCallsAnimatedStopAndZeroesTheTick() {
        Animated e = animated();
        // Set directly while the synced id is still 0, so one tick resets it to none, calls the
        // stop hook once and zeroes the tick from 9.
        e.setAnimation(Animation.create(3, 20, true, true, true, true, true));
        e.setAnimatedTick(9);
        StandInGame.serverLevel.addFreshEntity(e);
        StandInGame.serverLevel.tick();
        assertSame(IAnimatedEntity.NO_ANIMATION, e.getAnimation());
        assertEquals(List.of(1, 0), List.of(e.stops, e.getAnimatedTick()));
        e.discard();
    }

    @Test
    void tickPartMovesThePartByTheOffset() {
        Animated e = animated();
        e.setPos(10, 64, 10);
        Part part = new Part(e);
        // The offset is added to the parent's position: (10 + 1, 64 + 2, 10 - 3).
        e.tickPart(part, 1, 2, -3);
        assertEquals(new Vec3(11, 66, 7), part.position());
    }

    /**
     * A part with no data, no saved state and no damage, so only tickPart's positioning is under
     * test.
     */
    private static class Part extends PartEntity<Animated> {
        Part(Animated parent) {
            super(parent);
        }

        @Override
        protected void defineSynchedData(SynchedEntityData.Builder builder) { }

        @Override
        protected void readAdditionalSaveData(CompoundTag tag) { }

        @Override
        protected void addAdditionalSaveData(CompoundTag tag) { }

        @Override
        public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    }
}
