// Stand-in for Minecraft 1.21.4 (the game): an NBT byte.
package net.minecraft.nbt;

public record ByteTag(Byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
}
