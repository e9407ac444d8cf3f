/*
 * Item that, on use, revives every living entity in a 512-block cube around the user, the user
 * included, nearest first. UAnimatedEntity targets get their own health, spawn, animation and die
 * state reset. Other living entities get their vanilla timers cleared, their health refilled and
 * gravity restored, and mobs get their AI re-enabled.
 */
package net.garreren.unknown5473lib.item;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;

public class ItemRestoreStick extends Item {

	public ItemRestoreStick(Properties properties) {
		super(properties);
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, List<Component> tip, TooltipFlag tooltipFlag) {
		super.appendHoverText(itemStack, context, tip, tooltipFlag);
		tip.add(Component.nullToEmpty(Component.translatable("tooltip.unknown5473lib.restore_stick").getString()));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		Vec3 center = new Vec3(player.getX(), player.getY(), player.getZ());
		List<LivingEntity> nearby = player.level().getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(256), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
		for (LivingEntity target : nearby) {
			// This runs for every target, so any item in use, including the player's own, is
			// interrupted.
			target.stopUsingItem();
			if (target instanceof UAnimatedEntity animatedEntity) {
				animatedEntity.deathTime = 0;
				animatedEntity.hurtTime = 0;
				animatedEntity.invulnerableTime = 0;
				animatedEntity.setSpawn(true);
				// Health comes from getNewMaxHealth, the animated entity's own maximum, not from
				// the vanilla getMaxHealth.
				animatedEntity.setNewHealth(animatedEntity.getNewMaxHealth());
				animatedEntity.setAnimatedID(0);
				animatedEntity.setAnimatedTick(0);
				// Clearing the die flag puts an extended entity back under the removal guards in
				// MixinEntity and MixinPersistentEntitySectionManager.
				animatedEntity.setDie(false);
				animatedEntity.setNoAi(false);
			} else {
				target.deathTime = 0;
				target.hurtTime = 0;
				target.invulnerableTime = 0;
				target.setHealth(target.getMaxHealth());
				target.setNoGravity(false);
				if (target instanceof Mob mob) {
					mob.setNoAi(false);
				}
			}
		}
		return super.use(level, player, hand);
	}
}
