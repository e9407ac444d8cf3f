/*
 * Base for per-tick behaviours of animated mobs. `update` runs `tick` only when `isStart` returns
 * true, and the base `isStart` always returns false. A subclass must therefore override `isStart`
 * before its `tick` runs.
 */
package net.garreren.unknown5473lib.entity.ai;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;

public class UGoal<T extends Mob & IAnimatedEntity> {
    public T entity;

    public UGoal(T entity) {
        this.entity = entity;
    }

    public boolean isStart(@Nullable T entity) {
        return false;
    }

    public void tick(T entity) {

    }

    public void update() {
        if (isStart(entity)) {
            tick(entity);
        }
    }
}
