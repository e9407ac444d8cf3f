// Stand-in for Minecraft 1.21.4 (the game): the client's entity storage.
package net.minecraft.world.level.entity;

/**
 * Keeps one flat lookup by id and UUID, without Minecraft's per-chunk entity sections.
 */
public class TransientEntitySectionManager<T extends EntityAccess> {
    private final EntityLookup<T> entityStorage = new EntityLookup<>();
    private final LevelCallback<T> callbacks;

    public TransientEntitySectionManager(LevelCallback<T> callbacks) {
        this.callbacks = callbacks;
    }

    public void addEntity(T entity) {
        entityStorage.add(entity);
        entity.setLevelCallback(reason -> {
            entityStorage.remove(entity);
            callbacks.onTrackingEnd(entity);
        });
        callbacks.onTrackingStart(entity);
    }

    public LevelEntityGetter<T> getEntityGetter() { return entityStorage; }
}
