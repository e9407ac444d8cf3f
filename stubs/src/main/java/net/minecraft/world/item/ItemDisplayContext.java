// Stand-in for Minecraft 1.21.4 (the game): where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    /**
     * Only four of the game's contexts are here; the game also has FIXED and HEAD.
     */
    NONE, FIRST_PERSON_RIGHT_HAND, GUI, GROUND
}
