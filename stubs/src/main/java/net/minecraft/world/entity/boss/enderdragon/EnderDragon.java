// Stand-in for Minecraft 1.21.4 (the game): the dragon, whose own death ticking lasts 200 ticks.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public int dragonDeathTime;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }

    @Override
    protected void tickDeath() {
        // No experience or exit portal here, unlike Minecraft.
        if (++dragonDeathTime >= 200 && !level().isClientSide()) remove(RemovalReason.KILLED);
    }
}
