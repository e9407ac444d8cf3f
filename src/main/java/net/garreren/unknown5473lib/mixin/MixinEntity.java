/*
 * Cancels Entity.setRemoved and Entity.onClientRemoval at their start for any UAnimatedEntity that
 * reports isEntityEx() while its die flag is unset. Such an entity stays in the world until
 * something calls setDie(true).
 */
package net.garreren.unknown5473lib.mixin;

import net.minecraft.world.entity.Entity;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public class MixinEntity {
	/**
	 * Casting through Object lets the mixin refer to the entity instance it is merged into.
	 */
	private Entity entity = (Entity)(Object)this;

	@Inject(method = "setRemoved", at = @At("HEAD"),cancellable = true)
	public void setRemoved(CallbackInfo ci) {
		if (entity instanceof UAnimatedEntity animatedEntity && (animatedEntity.isEntityEx() && !animatedEntity.getDie()) && entity.level().isClientSide ) {
			ci.cancel();
		}
		// Together with the client-side check above, this cancels the call on both sides whenever
		// the entity is protected.
		if (entity instanceof UAnimatedEntity animatedEntity && (animatedEntity.isEntityEx() && !animatedEntity.getDie()) && !entity.level().isClientSide ) {
			ci.cancel();
		}
	}

	@Inject(method = "onClientRemoval", at = @At("HEAD"),cancellable = true)
	public void onClientRemoval(CallbackInfo ci) {
		if (entity instanceof UAnimatedEntity animatedEntity && (animatedEntity.isEntityEx() && !animatedEntity.getDie()) && entity.level().isClientSide ) {
			ci.cancel();
		}
		if (entity instanceof UAnimatedEntity animatedEntity && (animatedEntity.isEntityEx() && !animatedEntity.getDie()) && !entity.level().isClientSide ) {
			ci.cancel();
		}
	}
}
