// Stand-in for NeoForge 21.4 (the loader): a part of a multipart entity.
package net.neoforged.neoforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.level());
        this.parent = parent;
    }

    public T getParent() { return parent; }
}
