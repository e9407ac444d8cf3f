// Stand-in for Minecraft 1.21.4 (the game): the client's copy of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

public class ClientLevel extends Level {
    public final TransientEntitySectionManager<Entity> entityStorage = new TransientEntitySectionManager<>(new LevelCallback<>() {
        // Empty here; the game's client level starts and stops ticking the entity.
        @Override
        public void onTrackingStart(Entity entity) {
        }

        @Override
        public void onTrackingEnd(Entity entity) {
        }
    });

    public ClientLevel() {
        super(true);
    }

    @Override
    protected LevelEntityGetter<Entity> getEntities() { return entityStorage.getEntityGetter(); }

    public void addEntity(Entity entity) { entityStorage.addEntity(entity); }

    /** The client cannot add entities itself: the server sends them. */
    @Override
    public boolean addFreshEntity(Entity entity) { return false; }

    /** The server said the entity is gone. */
    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = getEntity(id);
        if (entity != null) {
            entity.setRemoved(reason);
            entity.onClientRemoval();
        }
    }
}
