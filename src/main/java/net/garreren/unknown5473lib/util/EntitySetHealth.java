/*
 * Forces a health value onto an entity by rewriting its saved NBT. EntitySetHetlth saves the
 * entity, walks each top-level key not in EXCLUDED_KEYS, and writes the amount according to the
 * entity's type. It then reloads the tag into living entities that are not UAnimatedEntity. The
 * exclusion set is filled once at class load and is shared by all calls.
 */
package net.garreren.unknown5473lib.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;

public class EntitySetHealth {

    /**
     * The loop never overwrites these top-level keys. For ordinary entities, any int or float key
     * missing from this set receives the new amount, not only health.
     */
    private static final Set<String> EXCLUDED_KEYS = new HashSet<>();

    static {
        // Keys match exactly and case-sensitively, which is why "Size" and "Sized" are listed
        // separately.
        EXCLUDED_KEYS.add("DataanimationID");
        EXCLUDED_KEYS.add("DataanimationTick");
        EXCLUDED_KEYS.add("DataidleAnimationTick");
        EXCLUDED_KEYS.add("DATATrackingRange");
        EXCLUDED_KEYS.add("DATARunRange");
        EXCLUDED_KEYS.add("Speed");
        EXCLUDED_KEYS.add("amountd");
        EXCLUDED_KEYS.add("Grow");
        EXCLUDED_KEYS.add("Texture");
        EXCLUDED_KEYS.add("Attack");
        EXCLUDED_KEYS.add("BeamTarget");
        EXCLUDED_KEYS.add("block_state");
        EXCLUDED_KEYS.add("red");
        EXCLUDED_KEYS.add("green");
        EXCLUDED_KEYS.add("blue");

        EXCLUDED_KEYS.add("AbsorptionAmount");
        EXCLUDED_KEYS.add("Attributes");
        EXCLUDED_KEYS.add("ActiveEffects");
        EXCLUDED_KEYS.add("HurtTime");
        EXCLUDED_KEYS.add("DeathTime");
        EXCLUDED_KEYS.add("HurtByTimestamp");
        EXCLUDED_KEYS.add("Team");
        EXCLUDED_KEYS.add("SleepingX");
        EXCLUDED_KEYS.add("Brain");
        EXCLUDED_KEYS.add("Sized");
        EXCLUDED_KEYS.add("Size");

        EXCLUDED_KEYS.add("critical_damage");
        EXCLUDED_KEYS.add("critical_hit_rate");
        EXCLUDED_KEYS.add("magic_power");
        EXCLUDED_KEYS.add("max_magic_power");
        EXCLUDED_KEYS.add("spiritual_power");
        EXCLUDED_KEYS.add("max_spiritual_power");
        EXCLUDED_KEYS.add("occupational_grade");
        EXCLUDED_KEYS.add("occupational_experience");
        EXCLUDED_KEYS.add("magic_resistance");
        EXCLUDED_KEYS.add("void_resistance");
        EXCLUDED_KEYS.add("countermeasures");
        EXCLUDED_KEYS.add("countermeasures_recorder");
        EXCLUDED_KEYS.add("hurt_recorder");
        EXCLUDED_KEYS.add("multipleEldritchBlastDamage");
        EXCLUDED_KEYS.add("multipleEldritchBlastLevel");
        EXCLUDED_KEYS.add("multipleEldritchBlastTime");
        EXCLUDED_KEYS.add("multipleEldritchBlastSourceID");
        EXCLUDED_KEYS.add("feArmoredPlayerEvasionTime");
        EXCLUDED_KEYS.add("feAllowHurtMethod");
        EXCLUDED_KEYS.add("FE_GET_HEALTH");
        EXCLUDED_KEYS.add("MEB_LEVEL_NAME");
        EXCLUDED_KEYS.add("MEB_TIME_NAME");
        EXCLUDED_KEYS.add("MEB_DAMAGE_NAME");
        EXCLUDED_KEYS.add("FEAP_EVASION_TIME");
        EXCLUDED_KEYS.add("timeStopCount");
        EXCLUDED_KEYS.add("TIME_STOP_COUNT");
    }

    public static void EntitySetHetlth(Entity entity, float amount) {
        // The save is a snapshot; edits to nbt reach the entity only through the load call at the
        // end.
        CompoundTag nbt = entity.saveWithoutId(new CompoundTag());
        for (String key : nbt.getAllKeys()) {
            Tag value = nbt.get(key);

            // 跳过黑名单中的键
            if (EXCLUDED_KEYS.contains(key)) {
                continue;
            }

            // The branch depends on the entity's type even though it runs once per key. Players
            // get "Health" rewritten on every non-excluded key, and animated entities get both
            // setters called once per key. Only other entities have each int or float value
            // replaced, with ints truncated so that 14.7 becomes 14.
            if (entity instanceof Player) {
                nbt.putFloat("Health", amount);
            } else if (entity instanceof UAnimatedEntity animatedEntity) {
                animatedEntity.setNewHealth(amount);
                animatedEntity.setHealth(amount);
            } else if (value instanceof IntTag) {
                nbt.putInt(key, (int) amount);
            } else if (value instanceof FloatTag) {
                nbt.putFloat(key, amount);
            }
        }

        // Living entities reload the edited tag, except animated ones, whose values the loop has
        // already set; others are left unchanged.
        if (entity instanceof LivingEntity livingEntity && !(entity instanceof UAnimatedEntity)) {
            livingEntity.load(nbt);
        }
    }
}
