// Stand-in for Minecraft 1.21.4 (the game): the pattern layers of a banner or shield.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.world.item.DyeColor;

public record BannerPatternLayers(List<Layer> layers) {
    public static final BannerPatternLayers EMPTY = new BannerPatternLayers(List.of());

    /**
     * The pattern is a plain string here, not the game's pattern holder.
     */
    public record Layer(String pattern, DyeColor color) {
    }
}
