// Stand-in for Minecraft 1.21.4 (the game): the result of using an item.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
