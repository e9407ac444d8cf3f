package net.garreren.unknown5473lib.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Mob helpers used by the attack animations.
 */
public class EntityUtil {
    /**
     * True when every block in the range blocks under the mob's feet is air.
     */
    public static boolean checkAirBelow(Mob mob, int range) {
        BlockPos pos = mob.blockPosition();
        // Starts at 1, so the block the mob stands in is skipped. A range of 0 or less returns
        // true.
        for (int i = 1; i <= range; i++) {
            if (!mob.level().getBlockState(pos.below(i)).isAir()) {
                return false;
            }
        }
        return true;
    }

    public static double getAttackDamage(Mob mob) {
        return mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
    }

    /**
     * The mob hits its current target, if it has one, with the given damage as a mob attack.
     */
    public static void Attack(Mob mob, float damage) {
        LivingEntity target = mob.getTarget();
        if (target != null) {
            // Goes through hurt, so invulnerability and damage reduction apply. A mob with no
            // target does nothing.
            target.hurt(mob.damageSources().mobAttack(mob), damage);
        }
    }
}
