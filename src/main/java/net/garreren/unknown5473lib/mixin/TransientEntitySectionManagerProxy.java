/*
 * Mixin accessor that exposes the private entityStorage lookup of TransientEntitySectionManager,
 * so other code can read the client-side entity store directly.
 */
package net.garreren.unknown5473lib.mixin;

import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TransientEntitySectionManager.class)
public interface TransientEntitySectionManagerProxy {

	@Accessor("entityStorage")
	EntityLookup<EntityAccess> getEntityStorage();
}
