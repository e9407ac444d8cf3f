// Stand-in for Minecraft 1.21.4 (the game): a player with a name, a game mode, stats and the attack path.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;
    public final Map<ResourceLocation, Integer> stats = new HashMap<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public void awardStat(ResourceLocation stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return !isCreative() && !isSpectator() && super.hurtServer(level, source, amount);
    }

    /** A left click on an entity: the held item may take it (NeoForge's onLeftClickEntity), else it is hit. */
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        if (!stack.isEmpty() && stack.getItem().onLeftClickEntity(stack, this, target)) return;
        // Always deals 1 damage, while the game works the amount out from the attack attribute,
        // the cooldown, critical hits and enchantments.
        if (target.hurt(damageSources().playerAttack(this), 1.0F) && target instanceof LivingEntity living && !stack.isEmpty()) {
            stack.getItem().hurtEnemy(stack, living, this);
        }
    }
}
