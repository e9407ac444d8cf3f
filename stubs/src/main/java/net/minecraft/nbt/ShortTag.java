// Stand-in for Minecraft 1.21.4 (the game): an NBT short.
package net.minecraft.nbt;

public record ShortTag(Short value) implements NumericTag {
    public static ShortTag valueOf(short value) { return new ShortTag(value); }
}
