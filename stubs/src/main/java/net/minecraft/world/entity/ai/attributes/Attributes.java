// Stand-in for Minecraft 1.21.4 (the game): the attributes the project reads.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);
}
