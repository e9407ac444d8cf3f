// Stand-in for Minecraft 1.21.4 (the game): the custom statistics the project awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation DAMAGE_DEALT_ABSORBED = ResourceLocation.withDefaultNamespace("damage_dealt_absorbed");
}
