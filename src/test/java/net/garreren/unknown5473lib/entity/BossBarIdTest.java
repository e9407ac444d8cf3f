/*
 * Checks that a boss's bar is keyed by the boss's UUID, including after a loaded tag replaces that
 * UUID once the bar already exists. It reads the client boss overlay's event map directly. Adding
 * the boss to the level must put its bar there under the current UUID, and discarding the boss
 * must remove it.
 */
package net.garreren.unknown5473lib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;

import org.junit.jupiter.api.Test;

class BossBarIdTest {
    @Test
    void aBossBarIsKeyedByTheBossUuidAlsoAfterTheUuidChanges() {
        TestEntities.start();
        Map<UUID, LerpingBossEvent> clientBars = Minecraft.getInstance().gui.getBossOverlay().events;
        TestEntities.Boss boss = new TestEntities.Boss(TestEntities.BOSS, StandInGame.serverLevel);
        // At construction the bar takes the boss's freshly made UUID.
        assertEquals(boss.getUUID(), boss.bar().getId());
        UUID built = boss.getUUID();

        // Loading a saved boss gives it its saved UUID after the bar was built.
        UUID saved = UUID.randomUUID();
        CompoundTag tag = boss.saveWithoutId(new CompoundTag());
        tag.putUUID("UUID", saved);
        boss.load(tag);
        // Added to the level only after the load, so the bar reaches the client map under the
        // saved UUID.
        StandInGame.serverLevel.addFreshEntity(boss);
        assertEquals(saved, boss.bar().getId());
        assertTrue(clientBars.containsKey(saved));
        // The UUID from construction leaves no stale entry.
        assertFalse(clientBars.containsKey(built));

        boss.discard();
        // Discarding the boss removes its bar from the client map.
        assertFalse(clientBars.containsKey(saved));
    }
}
