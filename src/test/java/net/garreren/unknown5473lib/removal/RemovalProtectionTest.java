/*
 * Tests that an animated entity with entityEx set survives removal until its die flag is set. On
 * the server this covers discard, setRemoved and unloading through the entity manager; on the
 * client it covers removeEntity. Once the flag is set, or when entityEx is false, removal proceeds
 * with its usual reason and the entity can no longer be looked up.
 */
package net.garreren.unknown5473lib.removal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;

import org.junit.jupiter.api.Test;

class RemovalProtectionTest {
    /**
     * Only builds the entity in the given level; each test adds it to its level itself.
     */
    private static TestEntities.Animated animated(net.minecraft.world.level.Level level, boolean entityEx) {
        TestEntities.Animated animated = new TestEntities.Animated(TestEntities.ANIMATED, level);
        animated.entityEx = entityEx;
        return animated;
    }

    @Test
    void aProtectedAnimatedEntityStaysThroughDiscardSetRemovedAndUnloadingUntilItsDieFlag() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        TestEntities.Animated animated = animated(level, true);
        level.addFreshEntity(animated);

        // All three server removal routes are tried in turn, and none may mark the entity removed
        // or drop it from the UUID lookup.
        animated.discard();
        animated.setRemoved(Entity.RemovalReason.KILLED);
        level.entityManager.unloadEntity(animated);
        assertFalse(animated.isRemoved());
        assertSame(animated, level.getEntity(animated.getUUID()));

        animated.setDie(true);
        // After the die flag is set, the same discard succeeds with reason DISCARDED.
        animated.discard();
        assertEquals(Entity.RemovalReason.DISCARDED, animated.getRemovalReason());
        assertNull(level.getEntity(animated.getUUID()));
    }

    @Test
    void onTheClientAProtectedAnimatedEntityStaysThroughRemovalUntilItsDieFlag() {
        TestEntities.start();
        ClientLevel level = StandInGame.clientLevel;
        // The client level finds entities by numeric id rather than UUID, so lookups here use
        // getId.
        TestEntities.Animated animated = animated(level, true);
        level.addEntity(animated);

        level.removeEntity(animated.getId(), Entity.RemovalReason.DISCARDED);
        assertFalse(animated.isRemoved());
        assertSame(animated, level.getEntity(animated.getId()));

        animated.setDie(true);
        level.removeEntity(animated.getId(), Entity.RemovalReason.DISCARDED);
        assertEquals(Entity.RemovalReason.DISCARDED, animated.getRemovalReason());
        assertNull(level.getEntity(animated.getId()));
    }

    @Test
    void unprotectedAnimatedEntitiesGoAsUsual() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        TestEntities.Animated discarded = animated(level, false);
        TestEntities.Animated setRemoved = animated(level, false);
        TestEntities.Animated unloaded = animated(level, false);
        // died is protected but gets its die flag before unloading, so it must leave just like the
        // unprotected ones.
        TestEntities.Animated died = animated(level, true);
        for (Entity entity : new Entity[] {discarded, setRemoved, unloaded, died}) level.addFreshEntity(entity);

        discarded.discard();
        setRemoved.setRemoved(Entity.RemovalReason.KILLED);
        level.entityManager.unloadEntity(unloaded);
        died.setDie(true);
        level.entityManager.unloadEntity(died);

        assertEquals(Entity.RemovalReason.DISCARDED, discarded.getRemovalReason());
        assertEquals(Entity.RemovalReason.KILLED, setRemoved.getRemovalReason());
        assertEquals(Entity.RemovalReason.UNLOADED_TO_CHUNK, unloaded.getRemovalReason());
        // Unloading reports UNLOADED_TO_CHUNK, for the die-flagged protected entity as well.
        assertEquals(Entity.RemovalReason.UNLOADED_TO_CHUNK, died.getRemovalReason());
        for (Entity entity : new Entity[] {discarded, setRemoved, unloaded, died}) assertNull(level.getEntity(entity.getUUID()));
    }
}
