// Stand-in for Minecraft 1.21.4 (the game): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
