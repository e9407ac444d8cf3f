// Stand-in for Minecraft 1.21.4 (the game): spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
