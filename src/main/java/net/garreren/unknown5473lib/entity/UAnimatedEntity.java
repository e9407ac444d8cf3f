/*
 * A PathfinderMob base class that keeps its animation IDs and ticks, spawn and die flags, ranges,
 * size, speed, texture and a substitute health pair in synced entity data, and writes them to and
 * reads them from NBT. Each baseTick advances the animation tick while the animation ID is at
 * least 1. During that time it calls NewGoals if the mob is alive with AI on, or DeadGoals once
 * health is at or below zero; an ID below 1 resets the animation and calls AnimatedStop. When
 * isEntityEx returns true, kill and death ticking are skipped, removal waits for the die flag, and
 * health and max health come from the synced substitute values. Subclasses fill in the empty hooks
 * and flag methods.
 */
package net.garreren.unknown5473lib.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.entity.PartEntity;
import net.garreren.unknown5473lib.animate.server.animation.Animation;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;

import org.jetbrains.annotations.NotNull;

public class UAnimatedEntity extends PathfinderMob implements IAnimatedEntity {
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Starts as "1" from defineSynchedData and is saved under "Texture".
     */
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.STRING);
    /**
     * Defaults to 1 and is saved under the key "Sized".
     */
    public static final EntityDataAccessor<Float> SizeD = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Integer> DATA_idleAnimationID = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_animationTick = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_idleAnimationTick = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_animationID = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Boolean> DATA_spawn = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> DATA_die = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Raw range only; getTrackingRange adds the current target's width on top of it.
     */
    public static final EntityDataAccessor<Integer> DATA_TrackingRange = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_RunRange = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.INT);
    /**
     * Read through getHealth only while isEntityEx is true. The setter clamps it to zero or more,
     * and the getter reports negative stored values as 0.
     */
    public static final EntityDataAccessor<Float> DATA_new_health = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> DATA_new_max_health = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> Speed = SynchedEntityData.defineId(UAnimatedEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Counts down by one each baseTick until it reaches zero.
     */
    public int hurtTimes;
    //动画
    public Animation animation;
    /**
     * Plain field, unlike the animation IDs: it is neither synced nor saved.
     */
    public Animation IdleAnimation;

    /**
     * Starting with NO_ANIMATION means getAnimation returns that marker, not null, before any
     * animation is assigned.
     */
    protected UAnimatedEntity(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);
        this.setAnimation(IAnimatedEntity.NO_ANIMATION);
    }
    @Override
    public Animation getAnimation() {return this.animation;}

    @Override
    public void setAnimation(Animation animation) {this.animation = animation;}

    /**
     * 获取待机状态
     * @return 待机状态
     */
    @Override
    public Animation getIdleAnimation() {return this.IdleAnimation;}

    /**
     * 设置待机状态
     * @param animation 待机状态
     */
    @Override
    public void setIdleAnimation(Animation animation) {this.IdleAnimation = animation;}

    /**
     * Called from baseTick on every tick while the animation ID is 1 or more, AI is enabled and
     * health is above zero.
     */
    @Override
    public void NewGoals() {}

    @Override
    public void NewIdelGoals() {}

    /**
     * Called from baseTick on every tick while the animation ID is 1 or more and health is zero or
     * less, even when the mob has NoAi set.
     */
    public void DeadGoals() {}

    /**
     * 动画开始代码
     */
    @Override
    public void AnimatedStart() {}

    /**
     * 动画结束代码
     */
    @Override
    public void AnimatedStop() {}

    /**
     * 待机动画结束代码
     */
    @Override
    public void IdelAnimatedStop() {}

    /**
     * Returning true makes baseTick skip the whole animation block: no tick counting, no goal
     * hooks and no reset to NO_ANIMATION.
     */
    public Boolean isNoTickAI() {
        return false;
    }

    public Boolean isScreenShakeAmount() {
        return false;
    }

    /**
     * Master switch for the substitute lifecycle. When true, kill and tickDeath do nothing, remove
     * waits for the die flag, and health reads come from DATA_new_health and DATA_new_max_health.
     */
    public Boolean isEntityEx() {
        return false;
    }

    public Boolean getDie() {
        return this.entityData.get(DATA_die);
    }

    public void setDie(boolean die) {
        this.entityData.set(DATA_die, die);
    }

    @Override
    public int getAnimatedTick() {return this.entityData.get(DATA_animationTick);}

    @Override
    public void setAnimatedTick(int tickCount) {this.entityData.set(DATA_animationTick, tickCount);}

    @Override
    public int getIdleAnimatedID() {return this.entityData.get(DATA_idleAnimationID);}
    @Override
    public void setIdleAnimatedID(int id) {this.entityData.set(DATA_idleAnimationID, id);}

    @Override
    public int getIdleAnimatedTick() {return this.entityData.get(DATA_idleAnimationTick);}

    @Override
    public void setIdleAnimatedTick(int tickCount) {this.entityData.set(DATA_idleAnimationTick, tickCount);}

    @Override
    public int getAnimatedID() {return this.entityData.get(DATA_animationID);}

    @Override
    public void setAnimatedID(int id) {this.entityData.set(DATA_animationID, id);}

    public Boolean getSpawn() {
        return this.entityData.get(DATA_spawn);
    }

    public void setSpawn(boolean spawn) {
        this.entityData.set(DATA_spawn, spawn);
    }

    public void setTrackingRange(int trackingRange) {
        this.entityData.set(DATA_TrackingRange, trackingRange);
    }

    /**
     * The target's bounding-box width is added before truncating to int. For example, a stored
     * range of 3 with a target 0.6 wide gives 3.6, which becomes 3, while a target 1.4 wide gives
     * 4.
     */
    public int getTrackingRange() {
        if(this.getTarget() != null){
            return (int)(this.entityData.get(DATA_TrackingRange) + this.getTarget().getBbWidth());
        }
        return this.entityData.get(DATA_TrackingRange);
    }

    public void setRunRange(int runRange) {
        this.entityData.set(DATA_RunRange, runRange);
    }

    /**
     * Same widening as getTrackingRange: a stored 10 plus a target width of 2.5 gives 12.5,
     * truncated to 12.
     */
    public int getRunRange() {
        if(this.getTarget() != null){
            return (int)(this.entityData.get(DATA_RunRange) + this.getTarget().getBbWidth());
        }
        return this.entityData.get(DATA_RunRange);
    }

    public float getSizeD() {
        return this.entityData.get(SizeD);
    }

    public void setSizeD(float sizeD) {
        this.entityData.set(SizeD, sizeD);
    }

    public String getNameColour(){
        return "§f";
    }

    public String getBarTexture(){
        return "girl:textures/entities/bossbar/raiden_shogun_bar.png";
    }

    /**
     * Stored values can be negative when loaded from NBT, because readAdditionalSaveData bypasses
     * setNewHealth; those read back as 0.
     */
    public float getNewHealth(){
        if(this.getEntityData().get(DATA_new_health) >= 0){
            return this.entityData.get(DATA_new_health);
        }
        return 0;
    }

    public void setNewHealth(float new_health){
        if(new_health >= 0){
            this.entityData.set(DATA_new_health, new_health);
        }else {
            this.entityData.set(DATA_new_health, 0f);
        }
    }

    /**
     * Stored values of zero or less read back as 0, although setNewMaxHealth never stores below 1;
     * only values loaded from NBT can reach that branch.
     */
    public float getNewMaxHealth(){
        if(this.entityData.get(DATA_new_max_health) > 0){
            return this.entityData.get(DATA_new_max_health);
        }
        return 0;
    }

    /**
     * Anything under 1 is stored as 1. For example, 0.5 or -3 both become 1, so a max health set
     * through here is never zero.
     */
    public final void setNewMaxHealth(float new_max_health){
        if(new_max_health >= 1){
            this.entityData.set(DATA_new_max_health, new_max_health);
        }else {
            this.entityData.set(DATA_new_max_health, 1f);
        }
    }

    public float getSpeedD(){
        return this.entityData.get(Speed);
    }

    public void setSpeedD(float speed){
        this.entityData.set(Speed, speed);
    }

    public void setTexture(String texture) {
        this.entityData.set(TEXTURE, texture);
    }

    public String getTexture() {
        return this.entityData.get(TEXTURE);
    }

    /**
     * With isEntityEx true the call is ignored, so the mob survives kill commands.
     */
    @Override
    public void kill(ServerLevel level) {
        if(!isEntityEx()) {
            super.kill(level);
        }
    }

    /**
     * In the isEntityEx case the removal request is dropped unless the die flag is set. When it is
     * set, the entity is removed and then marked dead.
     */
    @Override
    public void remove(@NotNull Entity.RemovalReason reason) {
        if(isEntityEx()) {
            if(getDie()){
                super.remove(reason);
                this.dead = true;
            }
        }else {
            super.remove(reason);
        }
    }

    /**
     * Skipping the vanilla death tick means an isEntityEx mob at zero health is not removed
     * through the normal death path.
     */
    @Override
    protected void tickDeath() {
        if(!isEntityEx()) {
            super.tickDeath();
        }
    }

    protected void registerGoals() {

    }

    /**
     * Switches between the attribute-based health and the synced substitute value depending on
     * isEntityEx.
     */
    @Override
    public float getHealth(){
        if(!isEntityEx()) {
            return super.getHealth();
        }
        return getNewHealth();
    }

    @Override
    public float getMaxHealth(){
        if(!isEntityEx()) {
            return super.getMaxHealth();
        }
        return getNewMaxHealth();
    }

    /**
     * The super call must come first so the inherited accessors are defined before these ones. The
     * values below are the defaults every new instance starts with.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);

        builder.define(TEXTURE, "1");
        builder.define(DATA_animationTick, 0);
        builder.define(DATA_idleAnimationTick, 0);
        builder.define(DATA_idleAnimationID, 0);
        builder.define(DATA_animationID, 0);
        builder.define(DATA_TrackingRange, 3);
        builder.define(DATA_RunRange, 10);
        builder.define(DATA_spawn, false);
        builder.define(DATA_die, false);
        builder.define(DATA_new_health, 20f);
        builder.define(DATA_new_max_health, 20f);
        builder.define(Speed, 0.3f);
        builder.define(SizeD, 1f);
    }

    /**
     * Every key written here is one that readAdditionalSaveData reads back. The animation tick is
     * not written, so after loading it starts again from 0.
     */
    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);

        compound.putString("Texture", this.entityData.get(TEXTURE));
        compound.putInt("DataidleAnimationTick", this.entityData.get(DATA_idleAnimationTick));
        compound.putInt("DataidleAnimationID", this.entityData.get(DATA_idleAnimationID));
        compound.putInt("DataanimationID", this.entityData.get(DATA_animationID));
        compound.putInt("DATATrackingRange", this.entityData.get(DATA_TrackingRange));
        compound.putInt("DATARunRange", this.entityData.get(DATA_RunRange));
        compound.putBoolean("Dataspawn", this.entityData.get(DATA_spawn));
        compound.putBoolean("Datadie", this.entityData.get(DATA_die));
        compound.putFloat("Datanew_health", this.entityData.get(DATA_new_health));
        compound.putFloat("Datanew_max_health", this.entityData.get(DATA_new_max_health));
        compound.putFloat("Speed", this.entityData.get(Speed));
        compound.putFloat("Sized", this.entityData.get(SizeD));
    }

    /**
     * Each key is applied only if present; a missing key leaves the default from
     * defineSynchedData. Values go straight into entity data, skipping the clamps in setNewHealth
     * and setNewMaxHealth.
     */
    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        if(compound.contains("Texture"))
            this.entityData.set(TEXTURE, compound.getString("Texture"));
        if(compound.contains("DataidleAnimationTick"))
            this.entityData.set(DATA_idleAnimationTick, compound.getInt("DataidleAnimationTick"));
        if(compound.contains("DataidleAnimationID"))
            this.entityData.set(DATA_idleAnimationID, compound.getInt("DataidleAnimationID"));
        if(compound.contains("DataanimationID"))
            this.entityData.set(DATA_animationID, compound.getInt("DataanimationID"));
        if(compound.contains("DATATrackingRange"))
            this.entityData.set(DATA_TrackingRange, compound.getInt("DATATrackingRange"));
        if(compound.contains("DATARunRange"))
            this.entityData.set(DATA_RunRange, compound.getInt("DATARunRange"));
        if(compound.contains("Dataspawn"))
            this.entityData.set(DATA_spawn, compound.getBoolean("Dataspawn"));
        if(compound.contains("Datadie"))
            this.entityData.set(DATA_die, compound.getBoolean("Datadie"));
        if(compound.contains("Datanew_health"))
            this.entityData.set(DATA_new_health, compound.getFloat("Datanew_health"));
        if(compound.contains("Datanew_max_health"))
            this.entityData.set(DATA_new_max_health, compound.getFloat("Datanew_max_health"));
        if(compound.contains("Speed"))
            this.entityData.set(Speed, compound.getFloat("Speed"));
        if(compound.contains("Sized"))
            this.entityData.set(SizeD, compound.getFloat("Sized"));
    }

    /**
     * AnimatedStart runs when an update for the animation ID arrives with a non-zero value; a
     * change back to 0 does not call it.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        if (key.equals(DATA_animationID)) {
            if(this.getAnimatedID() != 0){
                AnimatedStart();
            }
        }
        super.onSyncedDataUpdated(key);
    }

    /**
     * Places the part at the owner's position plus the given offset, then refreshes its dimensions
     * so its bounding box follows the new position.
     */
    public void tickPart(PartEntity partEntity, double x, double y, double z) {
        partEntity.setPos(this.getX() + x, this.getY() + y, this.getZ() + z);
        partEntity.refreshDimensions();
    }

    @Override
    public void tick() {
        super.tick();
        // startIfStopped only starts the state when it is not running, so the idle animation
        // begins on the first tick and then keeps running.
        this.idleAnimationState.startIfStopped(this.tickCount);
    }

    @Override
    public void baseTick() {
        if (hurtTimes > 0) hurtTimes--;

        //持续动画
        if (!isNoTickAI()) {
            // IDs of 1 or more count as an active animation; 0 or a negative ID falls through to
            // the reset branch.
            if(getAnimatedID() >= 1){
                //给NPC添加AI添加
                this.setAnimatedTick(this.getAnimatedTick() + 1);
                if (!isNoAi()) {
                    if (this.getHealth() > 0) {
                        NewGoals();
                    }
                }
                if (this.getHealth() <= 0) {
                    DeadGoals();
                }
            }else {
                // This branch runs on every tick while no animation is active, so AnimatedStop is
                // called repeatedly, not just once when an animation ends.
                this.setAnimation(IAnimatedEntity.NO_ANIMATION);
                AnimatedStop();
                this.setAnimatedTick(0);
            }
        }
        // The vanilla base tick runs after the animation logic, and the dimensions are recomputed
        // on every tick afterwards.
        super.baseTick();
        refreshDimensions();
    }
}
