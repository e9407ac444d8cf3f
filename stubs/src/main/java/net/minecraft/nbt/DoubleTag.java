// Stand-in for Minecraft 1.21.4 (the game): an NBT double.
package net.minecraft.nbt;

public record DoubleTag(Double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
}
