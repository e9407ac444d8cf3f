// Stand-in for Minecraft 1.21.4 (the game): an NBT int.
package net.minecraft.nbt;

public record IntTag(Integer value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
}
