/*
 * A non-living entity that carries a block state and moves itself each tick. The state lives in
 * synced entity data so the client renderer can draw it, and it is saved to and loaded from NBT
 * together with the life length. Each tick adds gravity unless no-gravity is set, moves by the
 * velocity, damps it, and on the server discards the entity once its tick count reaches the life
 * length. Damage never hurts it.
 */
package net.garreren.unknown5473lib.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.garreren.unknown5473lib.init.ModEntity;

/**
 * Debris thrown up by a ground wave: a copy of a ground block that flies under gravity and is
 * discarded when its life ends. The ground block itself stays.
 */
public class EntityFallingBlock extends Entity {
    /**
     * Synced to clients. It is stone until the spawning constructor or loaded data sets it.
     */
    public static final EntityDataAccessor<BlockState> BLOCK_STATE = SynchedEntityData.defineId(EntityFallingBlock.class, EntityDataSerializers.BLOCK_STATE);
    /**
     * Life in ticks; the entity is discarded once tickCount reaches it.
     */
    private int duration = 20;

    public EntityFallingBlock(EntityType<? extends EntityFallingBlock> type, Level level) {
        super(type, level);
    }

    /**
     * Spawning constructor: position, block state and life are set here, and velocity stays zero
     * unless the caller sets it afterwards.
     */
    public EntityFallingBlock(Level level, double x, double y, double z, BlockState blockState, int duration) {
        this(ModEntity.FALLING_BLOCK.get(), level);
        this.setPos(x, y, z);
        this.entityData.set(BLOCK_STATE, blockState);
        this.duration = duration;
    }

    public BlockState getBlockState() {
        return this.entityData.get(BLOCK_STATE);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isNoGravity()) {
            // Gravity of 0.04 per tick is added before the move, so a block launched at 0.5 upward
            // moves 0.46 on its first tick.
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.04D, 0.0D));
        }
        // The position is set directly with no collision test, so the block passes through
        // terrain.
        this.setPos(this.getX() + this.getDeltaMovement().x, this.getY() + this.getDeltaMovement().y, this.getZ() + this.getDeltaMovement().z);
        // Drag of 2% per tick is applied after the move: 0.46 becomes 0.4508 for the next tick.
        this.setDeltaMovement(this.getDeltaMovement().scale(0.98D));
        // tickCount is already raised by super.tick(), so a duration of 20 discards the entity on
        // its twentieth tick. Only the server discards; clients lose the entity when the removal
        // reaches them.
        if (!this.level().isClientSide && this.tickCount >= duration) {
            this.discard();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(BLOCK_STATE, Blocks.STONE.defaultBlockState());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // The keys differ in case ("block_state", "Duration"), and readAdditionalSaveData must use
        // the same spellings.
        compound.put("block_state", NbtUtils.writeBlockState(this.entityData.get(BLOCK_STATE)));
        compound.putInt("Duration", duration);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // A missing key keeps the default, stone or 20 ticks, so partial or older data still
        // loads.
        if (compound.contains("block_state"))
            this.entityData.set(BLOCK_STATE, NbtUtils.readBlockState(BuiltInRegistries.BLOCK, compound.getCompound("block_state")));
        if (compound.contains("Duration"))
            this.duration = compound.getInt("Duration");
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Returning false makes every hit fail, so the debris lasts until its life ends.
        return false;
    }
}
