// Stand-in for Minecraft 1.21.4 (the game): the server's level. Every player in it sees every entity in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

/**
 * Visibility ignores distance here, while the game's chunk map starts and stops tracking by range.
 */
public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    public final PersistentEntitySectionManager<Entity> entityManager = new PersistentEntitySectionManager<>(new LevelCallback<>() {
        @Override
        public void onTrackingStart(Entity entity) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
                for (Entity other : getEntities().getAll()) if (other != player) other.startSeenByPlayer(player);
            } else {
                for (ServerPlayer player : players) entity.startSeenByPlayer(player);
            }
        }

        @Override
        public void onTrackingEnd(Entity entity) {
            if (entity instanceof ServerPlayer player) {
                players.remove(player);
                for (Entity other : getEntities().getAll()) other.stopSeenByPlayer(player);
            } else {
                for (ServerPlayer player : players) entity.stopSeenByPlayer(player);
            }
        }
    });

    public ServerLevel() {
        super(false);
    }

    @Override
    protected LevelEntityGetter<Entity> getEntities() { return entityManager.getEntityGetter(); }

    @Override
    public boolean addFreshEntity(Entity entity) { return entityManager.addNewEntity(entity); }

    public Entity getEntity(UUID uuid) { return getEntities().get(uuid); }

    /** One server tick. */
    public void tick() { tickEntities(); }
}
