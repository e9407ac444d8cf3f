// Stand-in for Minecraft 1.21.4 (the game): an entity attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
