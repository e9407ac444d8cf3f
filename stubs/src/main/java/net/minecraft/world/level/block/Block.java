// Stand-in for Minecraft 1.21.4 (the game): a block, with its one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean air, boolean solid, boolean hasBlockEntity) {
        this.defaultState = new BlockState(this, air, solid, hasBlockEntity);
    }

    public BlockState defaultBlockState() { return defaultState; }
}
