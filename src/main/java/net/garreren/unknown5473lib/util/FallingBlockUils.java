/*
 * Throws blocks up along an arc in front of a living entity and pushes entities caught there.
 * FlyAwayBlock passes a hit handler to SpawnFlyAwayBlockEntity. That method walks points on the
 * arc and hands each attackable entity near a point to the handler. On a server level it may also
 * lift the block under each point as an EntityFallingBlock, using checkSpawnY and
 * spawnFallingBlock; on a client level nothing happens.
 */
package net.garreren.unknown5473lib.util;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;

public class FallingBlockUils {
    public static void FlyAwayBlock(LivingEntity entity,int distance,float maxFallingDistance,double spreadArc,double offset,boolean continuous){
        // Lift shrinks with distance: distance 10 and maxFallingDistance 8 give 1-(5-2)/8 = 0.625,
        // and any distance up to 4 gives 1.
        float factor = 1-Math.max(0f, ((float) distance / 2 - 2) / maxFallingDistance);
        // Hits reach 2 blocks above and below the caster; a knockback strength of 0 gives spawned
        // blocks no horizontal push.
        SpawnFlyAwayBlockEntity(entity,distance,maxFallingDistance,spreadArc,offset,2,continuous,hit -> {
            if (hit.onGround() && !(hit instanceof EntityFallingBlock)) {
                double magnitude = entity.level().random.nextGaussian() * 0.15 + 0.1;
                double angle = getAngleBetweenEntities(entity, hit);
                // getAngleBetweenEntities adds 90 degrees, so subtracting it here recovers the
                // atan2 direction, pointing x and z from the caster toward the hit entity. The
                // Gaussian magnitude can be negative and then pulls instead.
                float x = (float) (Math.cos(Math.toRadians(angle-90)) * magnitude * 0.15);
                float y = (float) ((0.1 + factor * 0.15) * 0.5);
                float z = (float) (Math.sin(Math.toRadians(angle-90)) * magnitude * 0.15);
                if (continuous){
                    y *= 0.5;
                }
                hit.setDeltaMovement(hit.getDeltaMovement().add(x, y, z));
                if (hit instanceof ServerPlayer player)
                    player.connection.send(new ClientboundSetEntityMotionPacket(hit));
            }
        },0.0f);

    }

    public static void SpawnFlyAwayBlockEntity(LivingEntity entity, int distance, float maxFallingDistance,double spreadArc,double offset,double attackY, boolean continuous, Consumer<Entity> hitProvider, float knockBackStrength) {
        Level world = entity.level();
        double basicAngle = Math.toRadians(entity.yBodyRot + 90);
        double arc = spreadArc * Math.PI ;//扩散弧度
        // Points sit about one block apart along the arc, e.g. spreadArc 1 (π radians) at distance
        // 5 gives ceil(15.7) = 16 points.
        int times = Mth.ceil(arc * distance);
        //攻击范围
        double minAttackY = entity.getBoundingBox().minY - attackY;
        double maxAttackY = entity.getBoundingBox().maxY + attackY;
        if (world instanceof ServerLevel serverWorld) {
            for (int i = 0; i < times; ++i) {
                // Points run evenly from -arc/2 to +arc/2 around the body facing; a single point
                // sits at the centre.
                double radians = basicAngle + arc * (times > 1 ? (double) i / (times-1) - 0.5 : 0);
                double x = Math.cos(radians);
                double z = Math.sin(radians);
                double particleX = entity.getX()+ x * distance + offset * Math.cos(basicAngle);
                double particleZ = entity.getZ()+ z * distance + offset * Math.sin(basicAngle);

                AABB box = new AABB(particleX - 1.5, minAttackY, particleZ - 1.5, particleX + 1.5, maxAttackY, particleZ + 1.5);
                List<Entity> entityList = world.getEntitiesOfClass(Entity.class, box, e -> e.isAttackable() && entity != e);
                entityList.forEach(hitProvider);
                // With continuous, every point spawns a block; otherwise each point has a 60%
                // chance.
                if (continuous || entity.getRandom().nextFloat() < 0.6f) {
                    BlockPos spawnPos = new BlockPos(Mth.floor(particleX), (int) checkSpawnY(world, Mth.floor(particleX), Mth.floor(particleZ), Mth.floor(entity.getBoundingBox().minY - 0.5)), Mth.floor(particleZ));

                    //击退方向
                    double mx = Mth.floor(particleX)-entity.getX();
                    double mz = Mth.floor(particleZ)-entity.getZ();
                    // Dividing by the squared distance leaves a push of strength/distance; the
                    // 0.001 floor prevents division by zero at the caster's own column.
                    double distSq = Math.max(mx * mx + mz * mz, 0.001);
                    spawnFallingBlock(serverWorld, spawnPos, mx / distSq * knockBackStrength, mz / distSq * knockBackStrength);
                }
            }
        }
    }

    public static void spawnFallingBlock(ServerLevel world, BlockPos blockPos, double mx, double mz) {
        BlockState blockState = world.getBlockState(blockPos);
        BlockState blockAbove = world.getBlockState(blockPos.above());
        // Only a non-air conductor without a block entity and with nothing blocking motion above
        // is lifted. It starts centred one block higher with an upward push averaging 0.2.
        if (!blockState.isAir() && blockState.isRedstoneConductor(world, blockPos) && !blockState.hasBlockEntity() && !blockAbove.blocksMotion()) {
            EntityFallingBlock block = new EntityFallingBlock(world, blockPos.getX() + 0.5, blockPos.getY()+1, blockPos.getZ() + 0.5,blockState, 10);
            block.push(mx, 0.2 + world.getRandom().nextGaussian() * 0.2, mz);
            world.addFreshEntity(block);
        }
    }

    /**
     * A solid block with air above keeps posY; a solid block covered above gives one block higher,
     * unchecked. From air it scans down up to 100 blocks for the first non-air block, else returns
     * posY.
     */
    private static double checkSpawnY(Level world, double posX, double posZ, double posY) {
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos(posX, Math.round(posY), posZ);
        BlockState blockState = world.getBlockState(blockPos);
        if (!blockState.isAir()) {
            return world.getBlockState(blockPos.above()).isAir() ? posY : blockPos.getY() + 1;
        } else {
            for (int i = 1; i <= 100; ++i) {
                BlockState belowBlockState = world.getBlockState(blockPos.below(i));
                if (!belowBlockState.isAir()) {
                    return blockPos.getY() - i;
                }
            }
            return posY;
        }
    }

    public static double getAngleBetweenEntities(Entity entity, Entity other) {
        double dz = other.getZ() - entity.getZ();
        double dx = other.getX() - entity.getX();
        // The +90 shift makes an entity due +x return 90 and one due +z return 180.
        return Math.toDegrees(Math.atan2(dz, dx)) + 90.0;
    }
}
