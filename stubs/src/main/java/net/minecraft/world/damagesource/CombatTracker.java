// Stand-in for Minecraft 1.21.4 (the game): remembers the damage an entity took.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    public final List<DamageSource> entries = new ArrayList<>();

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    /**
     * Drops the damage amount, which the game keeps in each entry.
     */
    public void recordDamage(DamageSource source, float damage) { entries.add(source); }

    public void recheckStatus() { entries.clear(); }

    public Component getDeathMessage() { return Component.literal(mob.getName().getString() + " died"); }
}
