// Stand-in for Minecraft 1.21.4 (the game): the item data components the project reads.
package net.minecraft.core.component;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = new DataComponentType<>("banner_patterns");
    public static final DataComponentType<DyeColor> BASE_COLOR = new DataComponentType<>("base_color");
}
