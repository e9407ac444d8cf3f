/*
 * Adds a death flag and a counter to every LivingEntity through the ILentity interface and runs a
 * scripted death from the start of each tick. Once setDeath(true) is called, health is forced to
 * zero on each tick and a death sound plays on the first counted tick. From the 20th tick on, the
 * entity is posed as dying and removed: EnderDragon and UAnimatedEntity by discard, the rest
 * through RemoveEntityUtil.DeathEntity.
 */
package net.garreren.unknown5473lib.mixin;

import com.mojang.logging.LogUtils;

import java.util.Objects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.Level;
import net.garreren.unknown5473lib.api.ILentity;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.util.EntitySetHealth;
import net.garreren.unknown5473lib.util.RemoveEntityUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity extends Entity implements ILentity {

	private LivingEntity entity = (LivingEntity)(Object)this;
	/**
	 * Per-entity state added to LivingEntity. DeathTimes counts the ticks spent with the flag set,
	 * separately from vanilla deathTime, which is also bumped below.
	 */
	public boolean isDeath = false;
	public int DeathTimes = 0;

	public MixinLivingEntity(EntityType<?> entityType, Level level){
      super(entityType,level);
  }

	public boolean isDeath(){
		return this.isDeath;
	}

	public void setDeath(Boolean death){
		this.isDeath = death;
	}

	@Override
	public boolean getDeath() {
		return isDeath;
	}

	public void setDeathTime(int time){this.DeathTimes = time;}

	@Inject(method = "tick", at = @At("HEAD"))
	public void tick(CallbackInfo ci) {
		// This is true for every instance once the mixin is applied, because this class makes
		// LivingEntity implement ILentity.
		if (entity instanceof ILentity lentity) {
			if (lentity.isDeath()) {
				DeathTimes++;
				entity.deathTime++;
				EntitySetHealth.EntitySetHetlth(entity,0.0F);
				if (DeathTimes == 1) {
					entity.playSound(Objects.requireNonNull(SoundEvents.GENERIC_DEATH), 20.0F, 1.0F);
				}
				// Because the test is >=, the removal step repeats on each later tick for as long
				// as the entity keeps ticking.
				if(DeathTimes >= 20) {
					if (entity.isSleeping()) {
						entity.stopSleeping();
					}
					if (!entity.level().isClientSide && entity.hasCustomName()) {
						LogUtils.getLogger().info("Named entity {} died: {}", entity, entity.getCombatTracker().getDeathMessage().getString());
					}
					entity.getCombatTracker().recheckStatus();
					entity.setPose(Pose.DYING);
					entity.level().broadcastEntityEvent(entity, (byte) 60);
					if (entity instanceof EnderDragon){
						entity.discard();
					}
					if (entity instanceof UAnimatedEntity animatedEntity){
						animatedEntity.setDie(true);
						animatedEntity.discard();
					}
					if (!(entity instanceof EnderDragon) && !(entity instanceof UAnimatedEntity)){
						RemoveEntityUtil.DeathEntity(entity);
					}
				}
			}
		}
	}
}
