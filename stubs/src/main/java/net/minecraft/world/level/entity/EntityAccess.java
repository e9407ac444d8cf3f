// Stand-in for Minecraft 1.21.4 (the game): what the entity managers know of an entity.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public interface EntityAccess {
    int getId();

    UUID getUUID();

    void setLevelCallback(EntityInLevelCallback callback);

    void setRemoved(Entity.RemovalReason reason);
}
