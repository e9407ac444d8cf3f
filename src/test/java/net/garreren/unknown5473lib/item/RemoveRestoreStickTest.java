/*
 * Tests what the Remove Stick and Restore Stick do on a hit, on a sneak-swing and on use, and
 * checks their tooltip text. Before each test, moveAway moves the shared server player to AT. Each
 * test puts a stick in the player's main hand with hold and places entities along the x axis with
 * spawn, which records every entity in spawned. Afterwards cleanUp releases and discards those
 * entities and restores the player's position, sneak state and main hand. Because the player and
 * level are shared between tests, this cleanup keeps one test's state out of the next.
 */
package net.garreren.unknown5473lib.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.api.ILentity;
import net.garreren.unknown5473lib.api.IUBoss;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.init.ModEntity;
import net.garreren.unknown5473lib.init.ModItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoveRestoreStickTest {
    /** A boss of a library caller: it implements IUBoss and records its own removeEntity call. */
    static class IBoss extends TestEntities.Boss implements IUBoss {
        /**
         * The type has the id test:test_iboss, a 1 by 2 size and the MONSTER category, so spawn
         * can create this boss like any other test type.
         */
        static final EntityType<IBoss> TYPE = EntityType.Builder.of(IBoss::new, MobCategory.MONSTER).sized(1.0F, 2.0F)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("test", "test_iboss")));
        /**
         * Set only by removeEntity, so a test can tell whether the stick passed the boss to its
         * own removal hook; stays null otherwise.
         */
        IUBoss removedWith;

        IBoss(EntityType<? extends IBoss> type, Level level) { super(type, level); }

        @Override public void removeEntity(IUBoss entity) { removedWith = entity; }
        /**
         * The remaining IUBoss methods give fixed answers or do nothing, so the boss needs no bar
         * or health state of its own.
         */
        @Override public boolean shouldDarkenScreen() { return false; }
        @Override public void drawBar(CustomizeGuiOverlayEvent.BossEventProgress e, int x, int y, IUBoss b, float f) { }
        @Override public float getIntermediateHealth() { return 0; }
        @Override public void setIntermediateHealth(float health) { }
    }

    /**
     * spawn offsets only x, so dx is the distance from the player at AT: dx 200 lies inside the
     * 256-block reach of use and dx 300 outside it.
     */
    private static final Vec3 AT = new Vec3(30000, 64, 0);
    /**
     * Holds every entity a test spawned so cleanUp can release them even when an assertion fails
     * partway.
     */
    private final List<Entity> spawned = new ArrayList<>();
    private ServerPlayer dev;
    /**
     * Holds the player's position from before moveAway, for cleanUp to put back.
     */
    private Vec3 devWas;

    @BeforeEach
    void moveAway() {
        TestEntities.start();
        dev = StandInGame.serverPlayer;
        devWas = dev.position();
        dev.setPos(AT.x, AT.y, AT.z);
    }

    @AfterEach
    void cleanUp() {
        for (Entity e : spawned) {
            // The die flag comes first because an animated entity with entityEx set ignores
            // discard until that flag is set (see RemovalProtectionTest); without it the entity
            // would survive into later tests.
            if (e instanceof UAnimatedEntity a) a.setDie(true);
            if (e instanceof ILentity l) l.setDeath(false);
            e.discard();
        }
        dev.setPos(devWas.x, devWas.y, devWas.z);
        // Clears sneaking and empties the main hand, so the next test starts from a player who is
        // standing and holds nothing.
        dev.setShiftKeyDown(false);
        dev.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    /**
     * Creates the entity in the server level at AT moved dx blocks along x, adds it to the level
     * and records it for cleanUp; dx -5 gives x 29995.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double dx) {
        T e = type.create(StandInGame.serverLevel);
        e.setPos(AT.x + dx, AT.y, AT.z);
        StandInGame.serverLevel.addFreshEntity(e);
        spawned.add(e);
        return e;
    }

    /**
     * Returns the exact stack placed in the hand, so a test that calls use on it acts on the stack
     * the player holds.
     */
    private ItemStack hold(Supplier<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        dev.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    @Test
    void aHitKillsEachKindItsOwnWay() {
        hold(ModItem.Remove_Stick);
        TestEntities.Animated animated = spawn(TestEntities.ANIMATED, 2);
        animated.entityEx = true;
        // Starting the tick at 9 makes its reset to 0 visible.
        animated.setAnimatedTick(9);
        IBoss boss = spawn(IBoss.TYPE, 3);
        TestEntities.Mob mob = spawn(TestEntities.MOB, 4);

        dev.attack(animated);
        dev.attack(boss);
        dev.attack(mob);

        assertTrue(animated.getDie());
        assertEquals(0.0F, animated.getNewHealth());
        assertEquals(0, animated.getAnimatedTick());
        assertFalse(((ILentity) animated).isDeath(), "animated entities skip the generic death");
        assertSame(boss, boss.removedWith);
        assertTrue(boss.getDie());
        assertTrue(((ILentity) mob).isDeath());
    }

    @Test
    void aSneakSwingStartsDeathWithinTenBlocksButNotForTheSwinger() {
        hold(ModItem.Remove_Stick);
        TestEntities.Mob near = spawn(TestEntities.MOB, 9);
        TestEntities.Animated nearAnimated = spawn(TestEntities.ANIMATED, -5);
        TestEntities.Mob far = spawn(TestEntities.MOB, 12);

        // The swing is first made without sneaking, which must change nothing.
        dev.swing(InteractionHand.MAIN_HAND);
        assertFalse(((ILentity) near).isDeath(), "a swing without sneaking does nothing");

        dev.setShiftKeyDown(true);
        // With sneaking set, the same swing reaches the entities within 10 blocks.
        dev.swing(InteractionHand.MAIN_HAND);
        assertTrue(((ILentity) near).isDeath());
        assertTrue(((ILentity) nearAnimated).isDeath());
        assertFalse(((ILentity) far).isDeath());
        assertFalse(((ILentity) dev).isDeath());
    }

    @Test
    void useRemovesEveryOtherEntityWithin256Blocks() {
        ItemStack stick = hold(ModItem.Remove_Stick);
        TestEntities.Mob mob = spawn(TestEntities.MOB, 200);
        TestEntities.Animated guarded = spawn(TestEntities.ANIMATED, -3);
        guarded.entityEx = true;
        Entity block = spawn(ModEntity.FALLING_BLOCK.get(), 5);
        TestEntities.Mob far = spawn(TestEntities.MOB, 300);

        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);

        assertTrue(mob.isRemoved());
        // A protected entity can be removed here only because use sets its die flag first.
        assertTrue(guarded.getDie());
        assertTrue(guarded.isRemoved(), "the die flag lets a guarded animated entity go");
        assertTrue(block.isRemoved());
        assertFalse(far.isRemoved());
        assertFalse(dev.isRemoved());
    }

    @Test
    void useOfTheRestoreStickRevivesEveryLivingEntityWithin256Blocks() {
        ItemStack stick = hold(ModItem.Restore_Stick);
        TestEntities.Mob mob = spawn(TestEntities.MOB, 100);
        mob.setHealth(0.0F);
        mob.deathTime = 5;
        mob.hurtTime = 3;
        mob.invulnerableTime = 7;
        mob.setNoGravity(true);
        mob.setNoAi(true);
        TestEntities.Animated animated = spawn(TestEntities.ANIMATED, -100);
        animated.entityEx = true;
        animated.setNewMaxHealth(40.0F);
        animated.setNewHealth(0.0F);
        animated.setAnimatedID(3);
        animated.setAnimatedTick(7);
        animated.setDie(true);
        animated.setNoAi(true);
        TestEntities.Mob far = spawn(TestEntities.MOB, -300);
        far.setHealth(1.0F);

        stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND);

        assertEquals(mob.getMaxHealth(), mob.getHealth());
        assertEquals(List.of(0, 0, 0), List.of(mob.deathTime, mob.hurtTime, mob.invulnerableTime));
        assertFalse(mob.isNoGravity());
        assertFalse(mob.isNoAi());
        assertEquals(40.0F, animated.getNewHealth());
        assertEquals(0, animated.getAnimatedID());
        assertEquals(0, animated.getAnimatedTick());
        assertTrue(animated.getSpawn());
        assertFalse(animated.getDie());
        assertFalse(animated.isNoAi());
        assertEquals(1.0F, far.getHealth());
    }

    @Test
    void tooltipsOfTheRemoveAndRestoreSticks() {
        // The first line is the item name and the second its usage summary. Any change to the
        // wording breaks these exact comparisons.
        assertEquals(List.of("Remove Stick", "Hit: kills the target. Sneak-swing: kills all within 10 blocks. Use: removes every entity within 256 blocks."),
                lines(ModItem.Remove_Stick.get()));
        assertEquals(List.of("Restore Stick", "Use: revives and resets every living entity within 256 blocks."),
                lines(ModItem.Restore_Stick.get()));
    }

    private List<String> lines(Item item) {
        // Builds a new stack and reads its tooltip with the empty context, the shared player and
        // the normal flag. Only the plain string of each line is compared, not its style.
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, dev, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
