/*
 * Runs each ground-wave check against both the FallingBlockUil and FallingBlockUils versions of
 * FlyAwayBlock and spawnFallingBlock, passed in as method references through the Wave and Spawn
 * interfaces. floor() lays a stone floor at y 63 and adds a grounded mob as attacker. clear()
 * resets the server player shared through StandInGame, the client player's motion, every entity in
 * ZONE and both block layers, so no test sees another's leftovers. The final test uses only
 * FallingBlockUils and follows one piece of debris tick by tick until it is removed.
 */
package net.garreren.unknown5473lib.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Both ground-wave helpers; the attacker stands at (1000.5, 64, 0.5), facing +z, on stone. */
class GroundWaveTest {
    /**
     * Has the shape of both FlyAwayBlock helpers, so one parameterized test can drive either.
     */
    interface Wave {
        void fly(LivingEntity attacker, int range, float height, double arc, double offset, boolean area);
    }

    interface Spawn {
        void spawn(ServerLevel level, BlockPos pos, double mx, double mz);
    }

    static Stream<Wave> waves() {
        return Stream.of(FallingBlockUil::FlyAwayBlock, FallingBlockUils::FlyAwayBlock);
    }

    static Stream<Spawn> spawns() {
        return Stream.of(FallingBlockUil::spawnFallingBlock, FallingBlockUils::spawnFallingBlock);
    }

    /**
     * Spans exactly the 21 x 21 square that fill() writes (max 1011 and 11, so blocks at x 1010
     * and z 10 are inside), from y 60 to 70; debris() and clear() both search it.
     */
    private static final AABB ZONE = new AABB(990, 60, -10, 1011, 70, 11);
    private ServerLevel level;
    private LivingEntity attacker;

    @BeforeEach
    void floor() {
        TestEntities.start();
        level = StandInGame.serverLevel;
        fill(63, Blocks.STONE);
        attacker = mob(1000.5, 0.5, true);
    }

    @AfterEach
    void clear() {
        // The server player is shared between tests, so its position, ground flag and motion are
        // reset; the client player's motion is reset too, because the first test compares the two.
        ServerPlayer player = StandInGame.serverPlayer;
        player.setPos(0, 0, 0);
        player.setOnGround(false);
        player.setDeltaMovement(Vec3.ZERO);
        Minecraft.getInstance().player.setDeltaMovement(Vec3.ZERO);
        // Air over both layers also removes the chest, glass and dirt that the spawn test places
        // at y 63 and 64.
        level.getEntitiesOfClass(Entity.class, ZONE).forEach(Entity::discard);
        fill(63, Blocks.AIR);
        fill(64, Blocks.AIR);
    }

    private void fill(int y, Block block) {
        for (int x = 990; x <= 1010; x++) for (int z = -10; z <= 10; z++) level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /**
     * The ground flag is set by hand, and the first test relies on it to tell lifted mobs from
     * spared ones.
     */
    private TestEntities.Mob mob(double x, double z, boolean onGround) {
        TestEntities.Mob mob = TestEntities.MOB.create(level);
        mob.setPos(x, 64, z);
        mob.setOnGround(onGround);
        level.addFreshEntity(mob);
        return mob;
    }

    private List<EntityFallingBlock> debris() {
        return level.getEntitiesOfClass(EntityFallingBlock.class, ZONE);
    }

    @ParameterizedTest
    @MethodSource("waves")
    void aWaveLiftsGroundedTargetsOnlyAndThrowsAStoneFromEveryPointInAreaMode(Wave wave) {
        // The target is two blocks ahead on the ground; the airborne mob stands beside it with the
        // flag off.
        TestEntities.Mob target = mob(1000.5, 2.5, true), airborne = mob(1001.5, 2.5, false);
        // A resting falling block two blocks ahead checks that the wave spares debris already
        // lying on the ground.
        EntityFallingBlock grounded = new EntityFallingBlock(level, 999.5, 64, 2.5, Blocks.STONE.defaultBlockState(), 100);
        grounded.setOnGround(true);
        level.addFreshEntity(grounded);
        ServerPlayer player = StandInGame.serverPlayer;
        // One block ahead and grounded, so the wave reaches the player and its motion must show up
        // on the client.
        player.setPos(1000.5, 64, 1.5);
        player.setOnGround(true);

        wave.fly(attacker, 2, 6, 0.5, 0, true); // 4 points 2 blocks ahead, each reaching the target
        assertEquals(0.25, target.getDeltaMovement().y, 1e-6); // 4 x (0.1 + 0.15) * 0.5, halved
        assertEquals(0, target.getDeltaMovement().x, 1e-9); // straight away from the attacker
        assertEquals(player.getDeltaMovement(), Minecraft.getInstance().player.getDeltaMovement()); // the client is told
        // The attacker is expected to keep zero motion as well.
        for (Entity spared : List.of(airborne, grounded, attacker)) assertEquals(Vec3.ZERO, spared.getDeltaMovement());
        // The placed block is left out, so only stones thrown by the wave are counted, one per
        // point in area mode.
        List<EntityFallingBlock> thrown = debris().stream().filter(b -> b != grounded).toList();
        assertEquals(4, thrown.size());
        for (EntityFallingBlock b : thrown) {
            assertSame(Blocks.STONE.defaultBlockState(), b.getBlockState());
            // Thrown stones start at y 64, on top of the floor layer.
            assertEquals(64, b.getY());
        }
    }

    @ParameterizedTest
    @MethodSource("waves")
    void aNarrowWaveOfOnePointHitsStraightAhead(Wave wave) {
        TestEntities.Mob target = mob(1000.5, 1.5, true);
        wave.fly(attacker, 1, 6, 0.1, 0, true); // ceil(0.31 x 1) = 1 point, 1 block ahead
        // With one point, 1 x (0.1 + 0.15) x 0.5 = 0.125, halved to 0.0625.
        assertEquals(0.0625, target.getDeltaMovement().y, 1e-6);
        // Exactly one stone, from floor block (1000, 63, 1) directly ahead, appears centred on top
        // of it.
        assertEquals(List.of(new Vec3(1000.5, 64, 1.5)), debris().stream().map(Entity::position).toList());
    }

    @ParameterizedTest
    @MethodSource("waves")
    void outsideAreaModeOnlySomePointsThrowABlock(Wave wave) {
        // 20 waves of 4 points give 80 chances; the bounds pass for any result except none or all
        // of them.
        for (int i = 0; i < 20; i++) wave.fly(attacker, 2, 6, 0.5, 0, false);
        int thrown = debris().size();
        assertTrue(thrown > 0 && thrown < 80, thrown + " of 80");
    }

    @ParameterizedTest
    @MethodSource("spawns")
    void onlyUncoveredSolidGroundWithoutABlockEntityIsThrown(Spawn spawn) {
        // Four cases that must throw nothing: a chest with its block entity, a glass block, stone
        // under dirt, and the air above the floor at (1004, 64).
        level.setBlockAndUpdate(new BlockPos(1001, 63, 5), Blocks.CHEST.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1002, 63, 5), Blocks.GLASS.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1003, 64, 5), Blocks.DIRT.defaultBlockState());
        for (int x = 1001; x <= 1003; x++) spawn.spawn(level, new BlockPos(x, 63, 5), 0, 0);
        spawn.spawn(level, new BlockPos(1004, 64, 5), 0, 0);
        assertEquals(0, debris().size());
        spawn.spawn(level, new BlockPos(1005, 63, 5), 0, 0);
        // Debris from block (1005, 63, 5) sits centred on that block's top face.
        assertEquals(new Vec3(1005.5, 64, 5.5), debris().get(0).position());
    }

    @Test
    void debrisFliesUnderGravityAndIsGoneWhenItsLifeEnds() {
        FallingBlockUils.spawnFallingBlock(level, new BlockPos(1000, 63, 5), 0, 0);
        EntityFallingBlock block = debris().get(0);
        // The rise is read from the spawned block, so the check holds whatever upward speed the
        // helper gives.
        double rise = block.getDeltaMovement().y;
        level.tick();
        // Gravity of 0.04 comes off the upward speed before the first move, so with a rise of 0.5
        // y becomes 64.46.
        assertEquals(64 + rise - 0.04, block.getY(), 1e-9);
        // The block is still there after 9 ticks and gone on the 10th, so its life is 10 ticks.
        for (int i = 1; i < 9; i++) level.tick();
        assertTrue(debris().contains(block));
        level.tick();
        assertTrue(block.isRemoved() && debris().isEmpty());
    }
}
