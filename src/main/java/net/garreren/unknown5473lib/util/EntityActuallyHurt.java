/*
 * Damages a living entity by writing its health directly rather than through the usual damage
 * pipeline. hurt sends animated entities through their own hurt, skips creative and spectator
 * players, and passes the rest to actuallyHurt. actuallyHurt sets the hit timers around
 * actuallyHurt0. actuallyHurt0 uses up absorption first and applies the remainder with no armor or
 * effect reduction. For non-players it falls back to EntitySetHealth's NBT rewrite when setHealth
 * leaves health unchanged.
 */
package net.garreren.unknown5473lib.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.mixin.LivingEntityAccessor;

public class EntityActuallyHurt {

    public static void hurt(DamageSource damageSource,float amount,LivingEntity livingEntity){
        if(livingEntity instanceof UAnimatedEntity){
            livingEntity.hurt(damageSource,amount);
        }else if(livingEntity instanceof Player player){
            if(!player.isCreative()&&!player.isSpectator()){
                actuallyHurt(damageSource,amount,livingEntity);
            }
        }else{
            actuallyHurt(damageSource,amount,livingEntity);
        }
    }




    public static void actuallyHurt(DamageSource source, float amount,LivingEntity livingEntity) {
        ((LivingEntityAccessor)livingEntity).setLastHurt(amount);
        livingEntity.invulnerableTime = 20;
        actuallyHurt0(source, amount,livingEntity);
        // Setting hurtTime equal to hurtDuration starts the hurt animation at its full length.
        livingEntity.hurtDuration = 10;
        livingEntity.hurtTime = livingEntity.hurtDuration;
    }

    public static void actuallyHurt0(DamageSource source, float amount,LivingEntity livingEntity) {
        if (amount <= 0.0F) return;
        // Absorption is spent before health. Amount 10 against 4 absorption gives damage 6 and
        // leaves 0 absorption. absorbed is then 4, which awards 40 to the attacking player's stat.
        float damage = org.joml.Math.max(amount - livingEntity.getAbsorptionAmount(), 0.0F);
        livingEntity.setAbsorptionAmount(livingEntity.getAbsorptionAmount() - (amount - damage));
        float absorbed = amount - damage;
        // The upper bound keeps absorbed * 10 below the float maximum before rounding.
        if (absorbed > 0.0F && absorbed < 3.4028235E37F) {
            Entity entity = source.getEntity();
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.awardStat(Stats.DAMAGE_DEALT_ABSORBED, org.joml.Math.round(absorbed * 10.0F));
            }
        }

        if (damage != 0.0F) {
            float oldHealth = livingEntity.getHealth();
            livingEntity.getCombatTracker().recordDamage(source, damage);
            if(livingEntity instanceof Player player){
                if(!player.isCreative()){
                    livingEntity.setHealth(oldHealth - damage);
                    livingEntity.setAbsorptionAmount(livingEntity.getAbsorptionAmount() - damage);
                    livingEntity.gameEvent(GameEvent.ENTITY_DAMAGE);
                }
            }else {
                livingEntity.setHealth(oldHealth - damage);
                livingEntity.setAbsorptionAmount(livingEntity.getAbsorptionAmount() - damage);
                livingEntity.gameEvent(GameEvent.ENTITY_DAMAGE);
            }

            // If a non-player's health did not move after setHealth, it is forced through
            // EntitySetHealth instead.
            if(!(livingEntity instanceof Player)){
                // For example, with old health 20 and damage 6, if getHealth still reads 20 after
                // setHealth, 14 is written through the NBT path.
                if(livingEntity.getHealth()==oldHealth){
                    EntitySetHealth.EntitySetHetlth(livingEntity,oldHealth - damage);
                    livingEntity.setAbsorptionAmount(livingEntity.getAbsorptionAmount() - damage);
                    livingEntity.gameEvent(GameEvent.ENTITY_DAMAGE);
                }
            }

        }
    }
}
