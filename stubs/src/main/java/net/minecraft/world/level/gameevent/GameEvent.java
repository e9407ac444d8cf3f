// Stand-in for Minecraft 1.21.4 (the game): vibration game events.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_DAMAGE = new GameEvent("entity_damage");
    public static final GameEvent ENTITY_DIE = new GameEvent("entity_die");
}
