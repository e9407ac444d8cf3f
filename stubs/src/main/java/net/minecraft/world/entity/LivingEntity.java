// Stand-in for Minecraft 1.21.4 (the game): a living entity with health, hurt, death ticking and hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    public int deathTime;
    public int hurtTime;
    public int hurtDuration;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    protected float lastHurt;
    protected boolean dead;
    private float absorptionAmount;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.setHealth(this.getMaxHealth());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    /**
     * Creates any attribute on first use with its default value, while the game gives null for an
     * attribute the entity's type does not register.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Attribute attribute) { return getAttribute(attribute).getValue(); }

    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }

    public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Mth.clamp(health, 0.0F, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    public float getAbsorptionAmount() { return absorptionAmount; }

    public void setAbsorptionAmount(float amount) { this.absorptionAmount = Math.max(0.0F, amount); }

    public CombatTracker getCombatTracker() { return combatTracker; }

    public float getLastHurt() { return lastHurt; }

    @Override
    public void setYHeadRot(float rot) { this.yHeadRot = rot; }

    /**
     * Keeps only the game's invulnerability-window logic and does not apply armour, enchantments,
     * shields, knockback or attacker tracking.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) return false;
        if (invulnerableTime > 10.0F) {
            if (amount <= lastHurt) return false;
            actuallyHurt(level, source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(level, source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        float damage = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - damage));
        if (damage != 0.0F) {
            combatTracker.recordDamage(source, damage);
            setHealth(getHealth() - damage);
            gameEvent(GameEvent.ENTITY_DAMAGE);
        }
    }

    /**
     * The game also drops loot, credits the killer and sets the dying pose here, while this stub
     * only marks the entity dead and sends event 3.
     */
    public void die(DamageSource source) {
        if (!isRemoved() && !dead) {
            dead = true;
            level().broadcastEntityEvent(this, (byte) 3);
        }
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
        tickHeadTurn(getYRot(), 0.0F);
    }

    /** Turns the body after the AI step (plain here: a mob hands it to its body rotation control). */
    protected float tickHeadTurn(float yRot, float animStep) { return animStep; }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying() && level() instanceof ServerLevel) tickDeath();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    public void aiStep() {
        if (level() instanceof ServerLevel) serverAiStep();
    }

    protected void serverAiStep() {
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** Swinging first asks the held item (NeoForge's onEntitySwing), which may cancel the swing. */
    public void swing(InteractionHand hand) {
        // Only the item hook runs here, while the game also starts the arm swing and tells
        // tracking clients unless the hook cancels.
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty()) stack.getItem().onEntitySwing(stack, this, hand);
    }

    public void stopUsingItem() {
    }

    public boolean isSleeping() { return false; }

    public void stopSleeping() {
    }

    /**
     * Writes a subset of the game's keys: attributes and effects are not written, and
     * HurtByTimestamp is always 0 rather than the last-hurt time.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", getHealth());
        tag.putShort("HurtTime", (short) hurtTime);
        tag.putInt("HurtByTimestamp", 0);
        tag.putShort("DeathTime", (short) deathTime);
        tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
        hurtTime = tag.getShort("HurtTime");
        deathTime = tag.getShort("DeathTime");
    }
}
