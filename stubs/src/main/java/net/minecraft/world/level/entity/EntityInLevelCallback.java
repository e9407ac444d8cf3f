// Stand-in for Minecraft 1.21.4 (the game): how an entity tells its level it was removed.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    EntityInLevelCallback NULL = reason -> { };

    void onRemove(Entity.RemovalReason reason);
}
