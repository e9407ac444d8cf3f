// Stand-in for Minecraft 1.21.4 (the game): block states to and from NBT.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    /**
     * Writes only Name, while the game also writes a Properties compound, which readBlockState
     * here never reads.
     */
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        return tag;
    }

    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.contains("Name")) return Blocks.AIR.defaultBlockState();
        return blocks.getOptional(ResourceLocation.parse(tag.getString("Name"))).orElse(Blocks.AIR).defaultBlockState();
    }
}
