// Stand-in for Minecraft 1.21.4 (the game): the level's hooks when an entity comes and goes.
package net.minecraft.world.level.entity;

public interface LevelCallback<T> {
    void onTrackingStart(T entity);

    void onTrackingEnd(T entity);
}
