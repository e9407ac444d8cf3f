/*
 * Declares this mod's entity types through a deferred register under the unknown5473lib namespace;
 * each entry is created by its supplier when the entity-type registry is filled.
 */
package net.garreren.unknown5473lib.registrie;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;

public class ModEntity {

    public final static DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(
            BuiltInRegistries.ENTITY_TYPE,
            "unknown5473lib");

    /**
     * A miscellaneous-category entity with a 0.99 by 0.99 hitbox, created through the
     * EntityFallingBlock constructor.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EntityFallingBlock>> FALLING_BLOCK = REGISTRY
            .register("falling_block",
                    () -> EntityType.Builder
                            .<EntityFallingBlock>of(EntityFallingBlock::new, MobCategory.MISC)
                            .sized(0.99F, 0.99F)
                            .build(ModEntity.key("falling_block")));

    /**
     * Builds the registry key that build() needs, for example unknown5473lib:falling_block for the
     * name falling_block.
     */
    private static ResourceKey<EntityType<?>> key(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("unknown5473lib", name));
    }
}
