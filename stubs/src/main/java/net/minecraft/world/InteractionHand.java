// Stand-in for Minecraft 1.21.4 (the game): the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
