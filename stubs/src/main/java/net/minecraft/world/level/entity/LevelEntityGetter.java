// Stand-in for Minecraft 1.21.4 (the game): finds a level's entities.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T extends EntityAccess> {
    T get(int id);

    T get(UUID uuid);

    Iterable<T> getAll();
}
