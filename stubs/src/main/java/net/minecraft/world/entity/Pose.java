// Stand-in for Minecraft 1.21.4 (the game): entity poses.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, SLEEPING, DYING
}
