/*
 * Produces a ground-slam effect. Entities along an arc in front of a living entity are hit, and
 * solid blocks under the arc are launched as EntityFallingBlock. FlyAwayBlock supplies a callback
 * that knocks grounded targets up and away. SpawnFlyAwayBlockEntity walks the arc, runs that
 * callback on each sample's hit box, and spawns blocks via checkSpawnY and spawnFallingBlock. All
 * of it runs only on a ServerLevel.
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

public class FallingBlockUil {

    public static void FlyAwayBlock(LivingEntity livingEntity, int AoeRange, float AttackHeight, double Angle, double offset, boolean Area){
        // Wider ranges lower the lift. AoeRange 8 with AttackHeight 4 gives 1 - (4 - 2)/4 = 0.5,
        // so upPower is (0.1 + 0.075) * 0.5 = 0.0875, or about 0.044 with Area.
        float HeightMultiplier=1-Math.max(0, (AoeRange/2.0F - 2.0F) / AttackHeight);
        // Passes attackY 2 and fallingHorizontal 0, so the launched blocks get no sideways push.
        SpawnFlyAwayBlockEntity(livingEntity,AoeRange,AttackHeight,Angle,offset,2,Area,entity -> {
            // 如果实体在地面上，对其施加向上的随机力
            if (!entity.onGround()||entity instanceof EntityFallingBlock){
                return;
            }
            // 获取随机的推动力度
            double pushPower = (livingEntity.level().random.nextGaussian() * 0.15) + 0.1;

            // 计算从攻击实体到当前实体的角度
            double angleToEntity = getAngleBetweenEntities(livingEntity, entity);

            // 计算向上飞的冲量
            float upPower = (float) ((0.1 + HeightMultiplier * 0.15) * 0.5);

            // 计算x和z轴上的推动力度
            float pushX = (float) (Math.cos(Math.toRadians(angleToEntity - 90)) * pushPower * 0.15);
            // Subtracting 90 undoes the +90 from getAngleBetweenEntities, so cos and sin point
            // from attacker to target. A negative Gaussian pushPower pulls the target inward.
            float pushZ = (float) (Math.sin(Math.toRadians(angleToEntity - 90)) * pushPower * 0.15);

            // 如果为区域冲击，减少向上飞起的力度
            if(Area){
                upPower*=0.5;
            }

            // 添加推动力和上升力
            entity.setDeltaMovement(entity.getDeltaMovement().add(pushX, upPower, pushZ));

            // 如果实体是玩家，需要通知玩家运动发生了变化
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(entity));
            }

        },0);
    }

    public static void SpawnFlyAwayBlockEntity(LivingEntity livingEntity, int range, float attackHeight, double arc, double distanceFromEntity,double attackY, boolean isArea, Consumer<Entity> attackFunction,float fallingHorizontal){
        // Adding 90 degrees to body yaw makes cos for X and sin for Z point along the facing
        // direction. A range of 8 with arc 1 covers a half circle in ceil(25.13) = 26 samples,
        // roughly one per block.
        Level level=livingEntity.level();
        // Block飞出位置的角度
        double centerAngleRad = Math.toRadians(livingEntity.yBodyRot + 90);
        // 计算飞出类型的展开角度
        double totalAngleRad = Math.PI * arc;
        // 步进次数
        double steps = Mth.ceil(range * totalAngleRad);
        // 攻击高度
        double minY=livingEntity.getBoundingBox().minY-attackY;
        double maxY=livingEntity.getBoundingBox().maxY+attackY;

        if(level instanceof ServerLevel serverLevel){
            //生成一圈fallingblock
            for (int i = 0; i < steps; i++) {
                // Spreads points from -half to +half the arc; a single step sits at the centre.
                double entityAngleRad = centerAngleRad+totalAngleRad*(steps>1?i/(steps-1)-0.5:0);
                // steps is a double, so the division is real: with 26 steps, i = 0 maps to -0.5 of
                // the arc and i = 25 to +0.5.
                double distanceX=Math.cos(entityAngleRad);
                double distanceZ=Math.sin(entityAngleRad);

                double entityX=livingEntity.getX()+distanceX*range+distanceFromEntity*Math.cos(centerAngleRad);
                double entityZ=livingEntity.getZ()+distanceZ*range+distanceFromEntity*Math.sin(centerAngleRad);
                AABB aabb=new AABB(entityX-1.5,minY,entityZ-1.5,entityX+1.5,maxY,entityZ+1.5);
                // Neighbouring 3-block boxes overlap, so one entity can receive the callback from
                // several samples.
                List<Entity> list=level.getEntitiesOfClass(Entity.class,aabb,entity -> entity.isAttackable()&&livingEntity!=entity);
                list.forEach(attackFunction);
                //是否会生成fallingblock,在非区域飞出时生成block几率为60%，区域飞出几率为100%
                boolean willSpawn=isArea|| livingEntity.getRandom().nextFloat() < 0.6F;
                if(willSpawn){
                    BlockPos blockPos = new BlockPos(Mth.floor(entityX), (int) checkSpawnY(level, Mth.floor(entityX), Mth.floor(entityZ), Mth.floor(livingEntity.getBoundingBox().minY-0.5)), Mth.floor(entityZ));
                    double motionX=blockPos.getX()-livingEntity.getX();
                    double motionZ=blockPos.getZ()-livingEntity.getZ();
                    // distance is the squared horizontal distance, floored at 0.001 to avoid
                    // dividing by zero.
                    double distance=motionX*motionX+motionZ*motionZ;
                    distance=distance<0.001?0.001:distance;
                    motionX=motionX/distance*fallingHorizontal;
                    motionZ=motionZ/distance*fallingHorizontal;
                    spawnFallingBlock(serverLevel,blockPos,motionX,motionZ);
                }
            }
        }
    }

    public static void spawnFallingBlock(ServerLevel world, BlockPos blockPos, double motionX,double motionZ){
        BlockState groundBlock = world.getBlockState(blockPos);
        BlockState aboveBlock = world.getBlockState(blockPos.above());
        //判断方块存在，占满整格，没有方块实体且上方方块不阻挡移动
        if(!groundBlock.isAir()&&groundBlock.isRedstoneConductor(world,blockPos)&&!groundBlock.hasBlockEntity()&&!aboveBlock.blocksMotion()){
            //发射特定方块
            EntityFallingBlock entityFallingBlock=new EntityFallingBlock(world,blockPos.getX()+0.5,blockPos.getY()+1,blockPos.getZ()+0.5,groundBlock,10);
            entityFallingBlock.push(motionX,0.2+world.getRandom().nextGaussian()*0.2,motionZ);
            world.addFreshEntity(entityFallingBlock);
        }
    }

    private static double checkSpawnY(Level level, double x, double z, double startY) {
        // A solid start block with air above keeps startY, and a solid block above it raises the
        // result by just one. From air the search goes down to 100 blocks, so with start 63 and
        // stone at 61 it returns 61.
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos(x, Math.round(startY), z);
        BlockState blockState = level.getBlockState(blockPos);

        if (!blockState.isAir()) {
            BlockState aboveBlockState = level.getBlockState(blockPos.above());
            if (aboveBlockState.isAir()) {
                return startY;
            } else {
                return blockPos.getY() + 1;
            }
        } else {
            for (int offset = 1; offset <= 100; offset++) {
                BlockState belowBlockState = level.getBlockState(blockPos.below(offset));
                if (!belowBlockState.isAir()) {
                    return blockPos.getY() - offset;
                }
            }
        }
        return startY;
    }

    // 计算从攻击实体到当前实体的角度
    public static double getAngleBetweenEntities(Entity livingEntity, Entity entity) {
        // atan2(dz, dx) gives the planar angle, shifted by 90 degrees to match yaw.
        double dZ = entity.getZ() - livingEntity.getZ();
        double dX = entity.getX() - livingEntity.getX();
        // A target straight along +X gives 90 and one along +Z gives 180.
        double angle = Math.atan2(dZ, dX);
        angle = Math.toDegrees(angle);
        angle += 90.0;
        return angle;
    }
}
