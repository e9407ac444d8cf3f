// Stand-in for Minecraft 1.21.4 (the game): the type of an item data component.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
