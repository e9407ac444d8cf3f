// Stand-in for Minecraft 1.21.4 (the game): an NBT int array (UUIDs are stored as four ints).
package net.minecraft.nbt;

/**
 * Arrays compare by reference here; the game compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    @Override
    public Tag copy() { return new IntArrayTag(value.clone()); }
}
