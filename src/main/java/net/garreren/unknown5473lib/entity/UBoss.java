/*
 * A base boss mob that keeps a server-side boss bar in step with the entity. The bar's name
 * follows the display name, and each player who starts tracking the entity is added to the bar and
 * removed when tracking stops. Each server AI step sets the bar's fill to the current health
 * ratio. Subclasses can override the sky and custom-bar flags, the bar and frame arrays, the name
 * offset and drawBar; the defaults return false, fixed values or do nothing.
 */
package net.garreren.unknown5473lib.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

public class UBoss extends UAnimatedEntity {
    /**
     * Built during field initialization, so it takes the UUID the entity has at that moment; the
     * tracking hooks below copy getUUID() into it again each time a player is added or removed.
     */
    protected UUIDServerBossEvent bossInfo = (UUIDServerBossEvent) new UUIDServerBossEvent(this.getDisplayName(),
        BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS, this.getUUID())
        .setDarkenScreen(true);

    public float intermediateHealth = 0;

    protected UBoss(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);
    }

    public boolean isSky() {
        return false;
    }

    public boolean isCustomizeBar() {
        return false;
    }

    /**
     * Acts on the entity passed in, not necessarily this one: it is flagged as dying first, then
     * discarded.
     */
    public void removeEntity(UBoss entity) {
        entity.setDie(true);
        entity.discard();
    }

    public int[] getBar() {
        return new int[] { 0, 36, 9, 0, 46, 256, 60 };
    }

    public int[] getBarFrame() {
        return new int[] { 0, 36, 7, 0, 0, 256, 36 };
    }

    public int getNameY() {
        return 26;
    }

    public String getNameB() {
        return Component.keybind("").getString();
    }

    /**
     * Default draws nothing.
     */
    public void drawBar(CustomizeGuiOverlayEvent.BossEventProgress event, int pX, int pY,
                        UBoss entity, float partialTicks) {
    }

    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        // Re-reads getDisplayName() after the name changes, so the bar shows the new custom name.
        this.bossInfo.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossInfo.setBossId(this.getUUID());
        this.bossInfo.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossInfo.setBossId(this.getUUID());
        this.bossInfo.removePlayer(player);
    }

    @Override
    public void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Fill is a 0 to 1 ratio; for example, 50 health of a 200 maximum gives 0.25.
        this.bossInfo.setProgress(this.getHealth() / this.getMaxHealth());
    }

    @Override
    public void tick() {
        super.tick();
    }
}
