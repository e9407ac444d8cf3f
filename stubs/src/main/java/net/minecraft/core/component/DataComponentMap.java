// Stand-in for Minecraft 1.21.4 (the game): a typed map of data components.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable map of components, where Minecraft's DataComponentMap interface has no set method.
 */
public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        if (value == null) values.remove(type); else values.put(type, value);
    }

    public DataComponentMap copy() {
        DataComponentMap map = new DataComponentMap();
        map.values.putAll(values);
        return map;
    }
}
