// Stand-in for Minecraft 1.21.4 (the game): looks up registry entries by key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    Optional<T> getOptional(ResourceLocation id);
}
