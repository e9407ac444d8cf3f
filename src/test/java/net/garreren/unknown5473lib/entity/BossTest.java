/*
 * Checks that a boss's bar, read from the client overlay map under the boss's UUID, follows its
 * health after a server tick and shows its custom name as soon as the name is set.
 */
package net.garreren.unknown5473lib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.TestEntities.Boss;

import org.junit.jupiter.api.Test;

class BossTest {
    private static final Map<UUID, LerpingBossEvent> BARS = Minecraft.getInstance().gui.getBossOverlay().events;

    private static Boss boss() {
        TestEntities.start();
        return TestEntities.BOSS.create(StandInGame.serverLevel);
    }

    @Test
    void theBarFollowsHealthOnEachAiStepAndTheBossName() {
        Boss boss = boss();
        StandInGame.serverLevel.addFreshEntity(boss);
        LerpingBossEvent bar = BARS.get(boss.getUUID());
        boss.setHealth(5);
        StandInGame.serverLevel.tick();
        // Health 5 out of a maximum of 20 gives progress 0.25 once a tick has run.
        assertEquals(0.25f, bar.getProgress());
        boss.setCustomName(Component.literal("Queen"));
        // The name updates without waiting for a tick.
        assertEquals("Queen", bar.getName().getString());
        boss.discard();
    }
}
