// Stand-in for Minecraft 1.21.4 (the game): a numeric NBT value.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number value();

    @Override
    default Tag copy() { return this; }
}
