// Stand-in for Minecraft 1.21.4 (the game): an NBT float.
package net.minecraft.nbt;

public record FloatTag(Float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
}
