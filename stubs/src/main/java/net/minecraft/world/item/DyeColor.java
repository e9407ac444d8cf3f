// Stand-in for Minecraft 1.21.4 (the game): dye colours.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, RED, BLUE, BLACK
}
