/*
 * Tests EntityActuallyHurt. It checks what hurt records on its target, that absorption is used up
 * before health, the attacker's absorbed-damage stat and the damage game event. It also checks
 * that creative and spectator players are immune and that a negative amount changes nothing.
 * Another test checks that actuallyHurt still lowers health on a protected animated entity.
 */
package net.garreren.unknown5473lib.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;

import org.junit.jupiter.api.Test;

class EntityActuallyHurtTest {
    @Test
    void hurtRecordsLastHurtAndTimersEatsAbsorptionFirstAndLowersHealth() {
        TestEntities.start();
        ServerLevel level = StandInGame.serverLevel;
        // A player attacker makes the source a player attack, so the absorbed-damage stat is
        // credited to that player.
        ServerPlayer attacker = new ServerPlayer(level, "Attacker");
        TestEntities.Mob mob = new TestEntities.Mob(TestEntities.MOB, level);
        // With 4 absorption, a hit of 10 removes the 4 absorption first and the remaining 6 from
        // 20 health, giving 14.
        mob.setAbsorptionAmount(4.0F);
        // The recorded game events are counted first, so the first event after the hit can be
        // checked.
        int gameEvents = level.gameEvents.size();

        EntityActuallyHurt.hurt(level.damageSources().playerAttack(attacker), 10.0F, mob);

        assertEquals(10.0F, mob.getLastHurt());
        assertEquals(20, mob.invulnerableTime);
        assertEquals(10, mob.hurtTime);
        assertEquals(10, mob.hurtDuration);
        assertEquals(0.0F, mob.getAbsorptionAmount());
        assertEquals(14.0F, mob.getHealth());
        // The stat is kept in tenths: 4.0 absorbed is recorded as 40.
        assertEquals(40, attacker.stats.get(Stats.DAMAGE_DEALT_ABSORBED));
        assertEquals(GameEvent.ENTITY_DAMAGE, level.gameEvents.get(gameEvents));
        assertEquals(1, mob.getCombatTracker().entries.size());
    }

    @Test
    void anAnimatedEntityWhoseHealthDoesNotMoveIsForcedThroughEntitySetHealth() {
        TestEntities.start();
        TestEntities.Animated animated = new TestEntities.Animated(TestEntities.ANIMATED, StandInGame.serverLevel);
        animated.entityEx = true; // its health is the synced new health, which setHealth leaves alone
        // The amount 5 taken from the starting 20 leaves 15, the value read through getHealth.
        EntityActuallyHurt.actuallyHurt(StandInGame.serverLevel.damageSources().generic(), 5.0F, animated);
        assertEquals(15.0F, animated.getHealth());
    }

    @Test
    void creativeAndSpectatorPlayersTakeNothingASurvivalPlayerTakesTheDamage() {
        TestEntities.start();
        DamageSource source = StandInGame.serverLevel.damageSources().generic();
        // Each game mode uses a fresh player. Creative and spectator must keep 20 health and 0
        // invulnerable time, while every other mode drops to 15 with 20 invulnerable ticks.
        for (GameType mode : GameType.values()) {
            ServerPlayer player = new ServerPlayer(StandInGame.serverLevel, "Target");
            player.setGameMode(mode);
            EntityActuallyHurt.hurt(source, 5.0F, player);
            boolean immune = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
            assertEquals(immune ? 20.0F : 15.0F, player.getHealth(), mode.name());
            assertEquals(immune ? 0 : 20, player.invulnerableTime, mode.name());
        }
    }

    @Test
    void aNegativeAmountChangesNeitherHealthNorAbsorption() {
        TestEntities.start();
        LivingEntity mob = new TestEntities.Mob(TestEntities.MOB, StandInGame.serverLevel);
        // A negative amount must neither heal the mob above its 20 health nor create absorption.
        EntityActuallyHurt.hurt(StandInGame.serverLevel.damageSources().generic(), -5.0F, mob);
        assertEquals(20.0F, mob.getHealth());
        assertEquals(0.0F, mob.getAbsorptionAmount());
    }
}
