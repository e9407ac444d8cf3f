// Stand-in for Minecraft 1.21.4 (the game): text colours.
package net.minecraft;

/**
 * Only some of the game's values.
 */
public enum ChatFormatting {
    BLACK, DARK_GRAY, GRAY, WHITE, RED, AQUA, DARK_GREEN
}
