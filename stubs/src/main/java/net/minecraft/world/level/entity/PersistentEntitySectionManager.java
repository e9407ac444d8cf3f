// Stand-in for Minecraft 1.21.4 (the game): the server's entity storage; chunk unloading unloads entities.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public class PersistentEntitySectionManager<T extends EntityAccess> {
    private final EntityLookup<T> visibleEntityStorage = new EntityLookup<>();
    private final LevelCallback<T> callbacks;

    public PersistentEntitySectionManager(LevelCallback<T> callbacks) {
        this.callbacks = callbacks;
    }

    public boolean addNewEntity(T entity) {
        if (visibleEntityStorage.get(entity.getUUID()) != null) return false;
        visibleEntityStorage.add(entity);
        entity.setLevelCallback(reason -> {
            visibleEntityStorage.remove(entity);
            callbacks.onTrackingEnd(entity);
        });
        callbacks.onTrackingStart(entity);
        return true;
    }

    public LevelEntityGetter<T> getEntityGetter() { return visibleEntityStorage; }

    /** The chunk holding the entity unloads: it is removed to be saved with the chunk, and the level lets go of it. */
    public void unloadEntity(EntityAccess entity) {
        entity.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        entity.setLevelCallback(EntityInLevelCallback.NULL);
    }
}
