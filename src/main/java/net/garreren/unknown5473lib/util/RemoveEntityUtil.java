package net.garreren.unknown5473lib.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.garreren.unknown5473lib.api.ILentity;

/**
 * Entry points of the removal paths: the death sequence driven by MixinLivingEntity, and plain
 * removal from the level.
 */
public class RemoveEntityUtil {
    /**
     * Starts the death sequence; MixinLivingEntity runs it from the entity's next tick.
     */
    public static void setDeadth(LivingEntity entity) {
        ((ILentity) entity).setDeath(true);
    }

    /**
     * Takes the entity out of its level; one already removed is left as it is.
     */
    public static void remove(Entity entity) {
        // The check makes a second call a no-op.
        if (!entity.isRemoved()) {
            entity.discard();
        }
    }

    /**
     * The last step of the death sequence for ordinary entities: removed as killed, once.
     */
    public static void DeathEntity(LivingEntity entity) {
        // The check keeps an earlier removal, and its reason, as it was.
        if (!entity.isRemoved()) {
            entity.remove(Entity.RemovalReason.KILLED);
        }
    }
}
