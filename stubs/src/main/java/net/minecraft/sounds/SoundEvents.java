// Stand-in for Minecraft 1.21.4 (the game): the sounds the project plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent GENERIC_DEATH = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.generic.death"));
}
