// Stand-in for Minecraft 1.21.4 (the game): a few blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only five blocks, each with a single state, unlike Minecraft's full block list.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(true, false, false));
    public static final Block STONE = register("stone", new Block(false, true, false));
    public static final Block DIRT = register("dirt", new Block(false, true, false));
    public static final Block GLASS = register("glass", new Block(false, false, false));
    public static final Block CHEST = register("chest", new Block(false, true, true));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
