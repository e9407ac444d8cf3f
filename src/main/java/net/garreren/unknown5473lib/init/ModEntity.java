/*
 * Registers two entity types under the unknown5473lib namespace through one deferred register.
 * Each holder yields its EntityType only after the register has been attached to the mod event bus
 * and registration has fired. Each builder needs a ResourceKey, which key() derives from the same
 * path string used for registration.
 */
package net.garreren.unknown5473lib.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;
import net.garreren.unknown5473lib.entity.EntityRainbowLightningBolt;

public class ModEntity {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "unknown5473lib");
	/**
	 * The 0.99 box is just under one block wide and tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<EntityFallingBlock>> FALLING_BLOCK = REGISTRY.register("falling_block",() -> EntityType.Builder.<EntityFallingBlock>of(EntityFallingBlock::new, MobCategory.MISC).sized(0.99F, 0.99F).build(key("falling_block")));
	/**
	 * The path passed to register and the path passed to key() are both "rainbow_lighting" and
	 * must stay identical.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<EntityRainbowLightningBolt>> RainbowLightningBlot = REGISTRY.register("rainbow_lighting",() -> EntityType.Builder.of(EntityRainbowLightningBolt::new, MobCategory.MISC)
			.sized(0.0f, 0.0f).clientTrackingRange(8).build(key("rainbow_lighting")));

	private static ResourceKey<EntityType<?>> key(String name) {
		return ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("unknown5473lib",name));
	}
  
}
