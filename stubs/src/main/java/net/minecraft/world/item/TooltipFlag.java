// Stand-in for Minecraft 1.21.4 (the game): whether tooltips are advanced.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
