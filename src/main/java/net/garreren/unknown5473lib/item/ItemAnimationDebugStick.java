/*
 * Lets a player bind a living entity to this item's stack data and then replay a chosen animation
 * on it. On the server, attacking a living entity stores its UUID and display name in the stack's
 * tag, and sneak-attacking removes them. Sneak-using sends a packet that opens a screen on the
 * client, and a plain main-hand use restarts the bound entity's animation with the stored
 * SelectedId. The tooltip reads the same tag keys. The resolved entity is cached on the item
 * object and checked against the stored UUID on every lookup.
 */
package net.garreren.unknown5473lib.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;
import net.garreren.unknown5473lib.network.S2COpenGuiPacket;
import net.garreren.unknown5473lib.util.ItemUtil;

import org.jetbrains.annotations.Nullable;

public class ItemAnimationDebugStick extends Item
{
    /**
     * Last entity resolved by getBoundEntity; every change or removal of the binding clears it,
     * and lookups reuse it only while its UUID matches the stack's binding.
     */
    @Nullable
    private Entity cachedOwner;
    public ItemAnimationDebugStick(Properties properties)
    {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        CompoundTag tag = ItemUtil.getTag(stack);
        if (tag != null && tag.hasUUID("BoundEntity")) {
            String name = tag.getString("BoundEntityName");
            if (!name.isEmpty()) {
                tooltipComponents.add(Component.translatable("tooltip.unknown5473lib.bound_entity")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(name).withStyle(ChatFormatting.WHITE)));
            } else {
                tooltipComponents.add(Component.translatable("tooltip.unknown5473lib.bound_entity")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.translatable("tooltip.unknown5473lib.unknown_entity")
                                .withStyle(ChatFormatting.RED)));
            }
        } else {
            tooltipComponents.add(Component.translatable("tooltip.unknown5473lib.no_bound_entity").withStyle(ChatFormatting.DARK_GRAY));
        }
        // A stack with no tag shows animation id 0.
        int id = tag != null ? tag.getInt("SelectedId") : 0;
        tooltipComponents.add(Component.translatable("tooltip.unknown5473lib.animation_id")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal(String.valueOf(id)).withStyle(ChatFormatting.AQUA)));
        tooltipComponents.add(Component.translatable("tooltip.unknown5473lib.operation_hint")
                .withStyle(ChatFormatting.DARK_GREEN));
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity)
    {
        // Returning true on the client cancels the attack there as well, while all tag changes
        // happen on the server.
        if (player.level().isClientSide) {
            return true;
        }
        // Non-living targets still cancel the attack but leave any existing binding untouched.
        if (!(entity instanceof LivingEntity living)) {
            return true;
        }
        if (player.isShiftKeyDown()) {
            // Shift + attack -> clear the current binding
            clearBinding(stack);
        } else {
            bindEntity(stack, living);
        }
        return true; // cancel the attack
    }


    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            // On the client, using the item only falls through to the default behaviour.
            return super.use(level, player, hand);
        }

        // Shift + right-click -> open GUI
        if (player.isShiftKeyDown()) {
            // The cast holds because the client side has already returned.
            PacketDistributor.sendToPlayer((ServerPlayer) player, new S2COpenGuiPacket());
            return InteractionResult.SUCCESS;
        }

        // Off-hand use applies nothing but still returns the default result below.
        if (hand == InteractionHand.MAIN_HAND) {
            applyAnimationToBoundEntity(player, stack);
        }
        return super.use(level, player, hand);
    }

    private CompoundTag getOrCreateTag(ItemStack stack)
    {
        return ItemUtil.getOrCreateTag(stack);
    }

    private void saveTag(ItemStack stack, CompoundTag tag)
    {
        ItemUtil.saveTag(stack, tag);
    }

    /**
     * Overwrites any earlier binding; the name is stored for the tooltip.
     */
    private void bindEntity(ItemStack stack, LivingEntity target)
    {
        CompoundTag tag = getOrCreateTag(stack);
        tag.putUUID("BoundEntity", target.getUUID());
        tag.putString("BoundEntityName", target.getName().getString());
        saveTag(stack, tag);
        this.cachedOwner = null; // 重置缓存
    }

    private void clearBinding(ItemStack stack)
    {
        CompoundTag tag = getOrCreateTag(stack);
        // An unbound stack is left unchanged and nothing is saved.
        if (tag.contains("BoundEntity")) {
            tag.remove("BoundEntity");
            tag.remove("BoundEntityName");
            saveTag(stack, tag);
            this.cachedOwner = null; // 重置缓存
        }
    }

    private void applyAnimationToBoundEntity(Player player, ItemStack stack)
    {
        CompoundTag tag = getOrCreateTag(stack);
        if (!tag.hasUUID("BoundEntity")) {
            return;
        }
        Level level = player.level();
        Entity bound = getBoundEntity(stack, level);
        // A null result means no entity with that UUID was found in this server level, so the
        // binding is removed instead of kept stale.
        if (bound == null) {
            tag.remove("BoundEntity");
            tag.remove("BoundEntityName");
            saveTag(stack, tag);
            this.cachedOwner = null; // 清除已卸载实体缓存
            return;
        }
        if (!(bound instanceof LivingEntity living) || !living.isAlive()) {
            tag.remove("BoundEntity");
            tag.remove("BoundEntityName");
            saveTag(stack, tag);
            this.cachedOwner = null; // 清除已死亡实体缓存
            return;
        }
        // SelectedId reads as 0 if it was never written.
        int id = tag.getInt("SelectedId");
        if (living instanceof IAnimatedEntity animated) {
            // The tick is set to 0 both before and after the id changes, so the new animation
            // starts from its first tick.
            animated.setAnimatedTick(0);
            animated.setAnimatedID(id);
            animated.setAnimatedTick(0);
        }
    }
    /**
     * Resolves the stored UUID to an entity, trying the cache first and then a server-level
     * lookup; returns null without a binding, and on a client level unless the cache matches.
     */
    public Entity getBoundEntity(ItemStack stack, Level level)
    {
        CompoundTag tag = ItemUtil.getTag(stack);
        if (tag == null || !tag.hasUUID("BoundEntity")) return null;

        UUID boundUuid = tag.getUUID("BoundEntity");
        // 缓存优先策略
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved() && this.cachedOwner.getUUID().equals(boundUuid)) {
            return this.cachedOwner;
        }
        // 在服务器世界中按UUID查找实体
        if (level instanceof ServerLevel serverLevel) {
            // The lookup result is cached even when null; a null cache fails the check above, so
            // the next call looks it up again.
            this.cachedOwner = serverLevel.getEntity(boundUuid);
            return this.cachedOwner;
        }
        return null;
    }
}
