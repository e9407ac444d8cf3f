/*
 * Item whose three hooks remove entities: hitting a mob kills or removes it, sneak-swinging kills
 * nearby living entities, and using it removes every other entity in a large box. For
 * UAnimatedEntity targets it first sets the die flag, which lifts the removal guards in
 * MixinEntity and MixinPersistentEntitySectionManager, then hands the rest to RemoveEntityUtil.
 */
package net.garreren.unknown5473lib.item;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.garreren.unknown5473lib.api.IUBoss;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.util.RemoveEntityUtil;

import org.jetbrains.annotations.NotNull;

public class ItemRemoveStick extends Item {

	public ItemRemoveStick(Properties properties) {
		super(properties);
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, List<Component> tip, TooltipFlag tooltipFlag) {
		super.appendHoverText(itemStack, context, tip, tooltipFlag);
		tip.add(Component.nullToEmpty(Component.translatable("tooltip.unknown5473lib.remove_stick").getString()));
	}

	/**
	 * The three checks are independent: a target that is both a UAnimatedEntity and an IUBoss goes
	 * through the first two, while a plain IUBoss goes through the second and third.
	 */
	public boolean hurtEnemy(@NotNull  ItemStack itemstack, LivingEntity entity, @NotNull LivingEntity sourceentity) {
		if(entity instanceof UAnimatedEntity animatedEntity) {
			animatedEntity.setDie(true);
			animatedEntity.setNewHealth(0.0F);
			animatedEntity.setAnimatedTick(0);
		}
		if (entity instanceof IUBoss boss) {
			boss.removeEntity(boss);
		}
		if (!(entity instanceof UAnimatedEntity)){
			RemoveEntityUtil.setDeadth(entity);
		}
		return false;
	}

	/**
	 * Sneak-swinging kills every living entity within 10 blocks except the swinger.
	 */
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
		if (entity.isShiftKeyDown()) {
			Vec3 center = new Vec3(entity.getX(), entity.getY(), entity.getZ());
			// The box is a cube reaching 10 blocks along each axis from the swinger, so a target
			// in a corner can be about 17.3 blocks away (sqrt(3 × 10²)). Sorting makes the nearest
			// die first.
			List<LivingEntity> nearby = entity.level().getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(10), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
			for (LivingEntity target : nearby) {
				if (target != entity) {
					RemoveEntityUtil.setDeadth(target);
				}
			}
		}
		return false;
	}


	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		Vec3 center = new Vec3(player.getX(), player.getY(), player.getZ());
		// inflate(256) gives a 512-block cube, and the filter accepts every entity type, not only
		// living ones.
		List<Entity> nearby = player.level().getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(256), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
		for (Entity target : nearby) {
			if (target != player) {
				if (target instanceof UAnimatedEntity animatedEntity) {
					// setDie(true) must come before discard(), because MixinEntity cancels
					// setRemoved while an extended entity is not marked dead.
					animatedEntity.setDie(true);
					animatedEntity.discard();
					RemoveEntityUtil.remove(target);
				} else {
					RemoveEntityUtil.remove(target);
				}
			}
		}
		return super.use(level, player, hand);
	}
}
