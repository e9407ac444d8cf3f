package net.garreren.unknown5473lib.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

/**
 * A lightning bolt drawn in its own colour; each channel runs from 0 to 1 and defaults to white.
 */
public class EntityRainbowLightningBolt extends LightningBolt {
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;

    public EntityRainbowLightningBolt(EntityType<? extends EntityRainbowLightningBolt> type, Level level) {
        super(type, level);
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putFloat("red", red);
        compound.putFloat("green", green);
        compound.putFloat("blue", blue);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.red = compound.getFloat("red");
        this.green = compound.getFloat("green");
        this.blue = compound.getFloat("blue");
    }
}
