// Stand-in for Minecraft 1.21.4 (the game): an NBT string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public Tag copy() { return this; }
}
