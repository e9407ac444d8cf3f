/*
 * A LightningBolt that adds three synced float colour channels, each white by default. setColor
 * writes all three and the getters read them for the renderer. The channels are stored in NBT
 * beside the base bolt's own data, and everything else is inherited unchanged.
 */
package net.garreren.unknown5473lib.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

/**
 * A lightning bolt drawn in its own colour; each channel runs from 0 to 1 and defaults to white.
 */
public class EntityRainbowLightningBolt extends LightningBolt {
    /**
     * Defined on this class, so their ids follow the parent's synced fields. Each needs a define
     * call in defineSynchedData.
     */
    public static final EntityDataAccessor<Float> RED = SynchedEntityData.defineId(EntityRainbowLightningBolt.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> GREEN = SynchedEntityData.defineId(EntityRainbowLightningBolt.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> BLUE = SynchedEntityData.defineId(EntityRainbowLightningBolt.class, EntityDataSerializers.FLOAT);

    public EntityRainbowLightningBolt(EntityType<? extends EntityRainbowLightningBolt> type, Level level) {
        super(type, level);
    }

    /**
     * Values are stored as given, with no clamping. The renderer passes them to java.awt.Color,
     * which accepts only 0 to 1.
     */
    public void setColor(float red, float green, float blue) {
        this.entityData.set(RED, red);
        this.entityData.set(GREEN, green);
        this.entityData.set(BLUE, blue);
    }

    public float getRed() {
        return this.entityData.get(RED);
    }

    public float getGreen() {
        return this.entityData.get(GREEN);
    }

    public float getBlue() {
        return this.entityData.get(BLUE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's synced fields must be defined too, or the builder lacks entries for them.
        super.defineSynchedData(builder);
        builder.define(RED, 1.0F);
        builder.define(GREEN, 1.0F);
        builder.define(BLUE, 1.0F);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Stored under lower-case keys that readAdditionalSaveData must match.
        compound.putFloat("red", this.entityData.get(RED));
        compound.putFloat("green", this.entityData.get(GREEN));
        compound.putFloat("blue", this.entityData.get(BLUE));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Each channel is read only when present. Data saved without colour loads as white, and a
        // partial tag keeps white for its missing channels.
        if (compound.contains("red"))
            this.entityData.set(RED, compound.getFloat("red"));
        if (compound.contains("green"))
            this.entityData.set(GREEN, compound.getFloat("green"));
        if (compound.contains("blue"))
            this.entityData.set(BLUE, compound.getFloat("blue"));
    }
}
