/*
 * Tests the animation debug stick as the shared server player uses it. Attacking stores a living
 * entity's UUID and name in the stack's tag, and sneak-attacking removes them. Use in the main
 * hand plays the tag's selected id on the bound entity, and a dead or removed bound entity loses
 * the binding. The tooltip is checked for each bound state. Spawned entities are tracked so
 * cleanUp can discard them; hands and sneaking are reset because the player outlives each test.
 */
package net.garreren.unknown5473lib.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.init.ModEntity;
import net.garreren.unknown5473lib.init.ModItem;
import net.garreren.unknown5473lib.util.ItemUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimationDebugStickTest {
    private final List<Entity> spawned = new ArrayList<>();
    private ServerPlayer dev;
    private ItemStack stick;

    @BeforeEach
    void holdStick() {
        TestEntities.start();
        dev = StandInGame.serverPlayer;
        stick = new ItemStack(ModItem.Time_Stick.get());
        dev.setItemInHand(InteractionHand.MAIN_HAND, stick);
    }

    @AfterEach
    void cleanUp() {
        for (Entity e : spawned) {
            if (e instanceof UAnimatedEntity a) a.setDie(true);
            e.discard();
        }
        dev.setShiftKeyDown(false);
        dev.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        dev.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }

    private <T extends Entity> T spawn(EntityType<T> type) {
        T e = type.create(StandInGame.serverLevel);
        // Each spawn sits 3 blocks further along z, so spawned entities do not overlap.
        e.setPos(40000, 64, spawned.size() * 3);
        StandInGame.serverLevel.addFreshEntity(e);
        spawned.add(e);
        return e;
    }

    private static CompoundTag tag(ItemStack stack) {
        return ItemUtil.getOrCreateTag(stack);
    }

    private static void selectId(ItemStack stack, int id) {
        CompoundTag tag = tag(stack);
        tag.putInt("SelectedId", id);
        // Written back to the stack so the new id is held there.
        ItemUtil.saveTag(stack, tag);
    }

    @Test
    void attackingBindsALivingEntityAndSneakAttackingUnbinds() {
        TestEntities.Mob mob = spawn(TestEntities.MOB);
        mob.setCustomName(Component.literal("Bob"));
        float health = mob.getHealth();

        dev.attack(mob);
        // The bound UUID and custom name go into the tag.
        assertEquals(mob.getUUID(), tag(stick).getUUID("BoundEntity"));
        assertEquals("Bob", tag(stick).getString("BoundEntityName"));
        assertEquals(health, mob.getHealth(), "the attack is cancelled");

        dev.setShiftKeyDown(true);
        dev.attack(mob);
        // Sneak-attacking the same mob removes both keys.
        assertFalse(tag(stick).contains("BoundEntity"));
        assertFalse(tag(stick).contains("BoundEntityName"));
    }

    @Test
    void onlyALivingEntityOnTheServerIsBound() {
        Entity block = spawn(ModEntity.FALLING_BLOCK.get());
        TestEntities.Mob mob = spawn(TestEntities.MOB);
        // Returns true for a non-living entity as well, yet binds nothing.
        assertTrue(stick.getItem().onLeftClickEntity(stick, dev, block));
        assertTrue(stick.getItem().onLeftClickEntity(stick, net.minecraft.client.Minecraft.getInstance().player, mob), "cancelled on the client too");
        // Neither call created a tag on the stack.
        assertNull(ItemUtil.getTag(stick));
    }

    @Test
    void useInTheMainHandPlaysTheSelectedIdOnTheBoundEntity() {
        TestEntities.Animated animated = spawn(TestEntities.ANIMATED);
        dev.attack(animated);
        selectId(stick, 4);
        animated.setAnimatedTick(9);

        // Use sets id 4, resets the tick from 9 to 0 and fires the start hook once.
        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);
        assertEquals(4, animated.getAnimatedID());
        assertEquals(0, animated.getAnimatedTick());
        assertEquals(1, animated.starts);

        ItemStack offHand = new ItemStack(ModItem.Time_Stick.get());
        // Copies the binding onto a second stick, so only the hand and the selected id differ.
        ItemUtil.saveTag(offHand, tag(stick));
        selectId(offHand, 6);
        dev.setItemInHand(InteractionHand.OFF_HAND, offHand);
        offHand.use(StandInGame.serverLevel, dev, InteractionHand.OFF_HAND);
        assertEquals(4, animated.getAnimatedID(), "the off hand plays nothing");
    }

    @Test
    void aBoundEntityThatIsGoneOrDeadLosesTheBinding() {
        TestEntities.Mob dead = spawn(TestEntities.MOB);
        dev.attack(dead);
        dead.setHealth(0.0F);
        // A bound mob at zero health is unbound on use.
        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);
        assertFalse(tag(stick).contains("BoundEntity"));

        TestEntities.Mob gone = spawn(TestEntities.MOB);
        dev.attack(gone);
        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);
        assertTrue(tag(stick).contains("BoundEntity"), "a living bound entity keeps it");
        gone.discard();
        // Once discarded, the bound entity is gone, so use removes both the UUID and the name.
        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);
        assertFalse(tag(stick).contains("BoundEntity"));
        assertFalse(tag(stick).contains("BoundEntityName"));
    }

    @Test
    void theTooltipShowsTheBoundNameOrNoneAndTheId() {
        String hint = "Attack: bind. Sneak-attack: unbind. Use: play. Sneak-use: set the ID.";
        assertEquals(List.of("Animation Debug Stick", "No entity bound", "Animation ID: 0", hint), lines());

        TestEntities.Mob mob = spawn(TestEntities.MOB);
        mob.setCustomName(Component.literal("Bob"));
        dev.attack(mob);
        selectId(stick, 7);
        assertEquals(List.of("Animation Debug Stick", "Bound entity: Bob", "Animation ID: 7", hint), lines());

        CompoundTag tag = tag(stick);
        tag.remove("BoundEntityName");
        ItemUtil.saveTag(stick, tag);
        // With no stored name the tooltip falls back to Unknown.
        assertEquals("Bound entity: Unknown", lines().get(1));
    }

    private List<String> lines() {
        // Each tooltip line as plain text, for comparing with strings.
        return stick.getTooltipLines(Item.TooltipContext.EMPTY, dev, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
