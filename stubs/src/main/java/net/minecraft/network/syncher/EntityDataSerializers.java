// Stand-in for Minecraft 1.21.4 (the game): the synced value types the project uses.
package net.minecraft.network.syncher;

import net.minecraft.world.level.block.state.BlockState;

/**
 * These only name a class, while the game's serializers also encode values.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>(String.class);
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>(Float.class);
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>(Integer.class);
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>(Boolean.class);
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>(Byte.class);
    public static final EntityDataSerializer<BlockState> BLOCK_STATE = new EntityDataSerializer<>(BlockState.class);
}
