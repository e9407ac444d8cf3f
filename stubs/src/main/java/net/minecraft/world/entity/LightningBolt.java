// Stand-in for Minecraft 1.21.4 (the game): a lightning bolt that lives a few ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    public long seed;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.seed = random.nextInt(Integer.MAX_VALUE);
    }

    @Override
    public void tick() {
        super.tick();
        // Only counts life down and discards, while the game's bolt also thunders, sets fire and
        // strikes entities first.
        if (--life < 0) discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}
