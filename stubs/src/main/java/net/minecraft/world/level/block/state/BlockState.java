// Stand-in for Minecraft 1.21.4 (the game): a block state: air or not, solid or not, with a block entity or not.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean air;
    private final boolean solid;
    private final boolean hasBlockEntity;

    public BlockState(Block block, boolean air, boolean solid, boolean hasBlockEntity) {
        this.block = block;
        this.air = air;
        this.solid = solid;
        this.hasBlockEntity = hasBlockEntity;
    }

    public Block getBlock() { return block; }

    public boolean isAir() { return air; }

    /**
     * Ignores level and position and returns the fixed solid flag, where Minecraft works it out
     * per block.
     */
    public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) { return solid; }

    public boolean blocksMotion() { return !air; }

    public boolean hasBlockEntity() { return hasBlockEntity; }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}"; }
}
