// Stand-in for Minecraft 1.21.4 (the game): the type of a synced entity value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
