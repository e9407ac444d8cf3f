package net.garreren.unknown5473lib.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.garreren.unknown5473lib.mixin.time.BossEventAccessor;

/**
 * Server boss bar whose id is a chosen UUID (the boss entity's), so the client can find the boss
 * from its bar.
 */
public class UUIDServerBossEvent extends ServerBossEvent {

    public UUIDServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay, UUID uuid) {
        super(name, color, overlay);
        // Replaces the id the base constructor generated. Clients know the bar by this id, so set
        // it before any player is added.
        this.setBossId(uuid);
    }

    public void setBossId(UUID uuid) {
        ((BossEventAccessor) (Object) this).setUUID(uuid);
    }
}
