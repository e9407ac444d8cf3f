// Stand-in for Minecraft 1.21.4 (the game): a mob with a target, an AI switch and a body rotation control it ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean noAi;
    protected final BodyRotationControl bodyRotationControl;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.bodyRotationControl = createBodyControl();
        registerGoals();
    }

    protected BodyRotationControl createBodyControl() { return new BodyRotationControl(this); }

    @Override
    protected float tickHeadTurn(float yRot, float animStep) {
        bodyRotationControl.clientTick();
        return animStep;
    }

    protected void registerGoals() {
    }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isNoAi() { return noAi; }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    public int getMaxHeadYRot() { return 75; }

    /**
     * The game's mob step also runs goals, sensing, navigation and the move, look and jump
     * controls, while here only customServerAiStep runs.
     */
    @Override
    protected final void serverAiStep() {
        if (!isNoAi()) customServerAiStep((ServerLevel) level());
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("NoAI", noAi);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        noAi = tag.getBoolean("NoAI");
    }
}
