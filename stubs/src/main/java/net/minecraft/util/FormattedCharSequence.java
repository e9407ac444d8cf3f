// Stand-in for Minecraft 1.21.4 (the game): one wrapped line of text as drawn.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
