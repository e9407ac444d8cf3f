/*
 * Stops the persistent entity manager from unloading an entity for which isProtectedEntity holds,
 * by cancelling unloadEntity at its start on either side.
 */
package net.garreren.unknown5473lib.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PersistentEntitySectionManager.class)
public class MixinPersistentEntitySectionManager<T extends EntityAccess> {

	// 注入 unloadEntity 方法，在原方法执行前拦截
	@Inject(method = "unloadEntity", at = @At("HEAD"), cancellable = true)
	private void unloadEntity(EntityAccess entityaccess, CallbackInfo ci) {
		if (entityaccess instanceof Entity worldEntity) {
			Level world = worldEntity.level();
			if (isProtectedEntity(entityaccess) && world.isClientSide()) {
				ci.cancel(); // 直接跳过原方法逻辑
			}
			// Together with the client-side check above, the call is cancelled whichever side the
			// level is on.
			if (isProtectedEntity(entityaccess) && !world.isClientSide()) {
				ci.cancel(); // 直接跳过原方法逻辑
			}
		}
	}

	@Unique
	private boolean isProtectedEntity(EntityAccess entityAccess){
		if (entityAccess instanceof UAnimatedEntity animatedEntity) {
			return (animatedEntity.isEntityEx() && !animatedEntity.getDie());
		}
		return false;
	}
}
