// Stand-in for Minecraft 1.21.4 (the game): entities by id and by UUID.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EntityLookup<T extends EntityAccess> implements LevelEntityGetter<T> {
    private final Map<Integer, T> byId = new LinkedHashMap<>();
    private final Map<UUID, T> byUuid = new LinkedHashMap<>();

    public void add(T entity) {
        byId.put(entity.getId(), entity);
        byUuid.put(entity.getUUID(), entity);
    }

    public void remove(T entity) {
        byId.remove(entity.getId());
        byUuid.remove(entity.getUUID());
    }

    @Override
    public T get(int id) { return byId.get(id); }

    @Override
    public T get(UUID uuid) { return byUuid.get(uuid); }

    /** A copy, so entities may come and go while it is walked. */
    @Override
    public Iterable<T> getAll() { return new ArrayList<>(byId.values()); }

    public int count() { return byId.size(); }
}
