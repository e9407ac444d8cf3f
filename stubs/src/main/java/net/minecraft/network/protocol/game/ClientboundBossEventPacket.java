// Stand-in for Minecraft 1.21.4 (the game): adds, updates or removes a boss bar on the client's overlay.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.BossEvent;

public record ClientboundBossEventPacket(Operation operation, UUID id, Component name, float progress, BossEvent.BossBarColor color,
                                         BossEvent.BossBarOverlay overlay, boolean darkenScreen) implements Packet<Object> {
    public enum Operation { ADD, UPDATE, REMOVE }

    private static ClientboundBossEventPacket of(Operation operation, BossEvent event) {
        return new ClientboundBossEventPacket(operation, event.getId(), event.getName(), event.getProgress(), event.getColor(), event.getOverlay(), event.shouldDarkenScreen());
    }

    public static ClientboundBossEventPacket createAddPacket(BossEvent event) { return of(Operation.ADD, event); }

    /**
     * One update carries every field, while the game sends separate progress, name, style and
     * properties updates.
     */
    public static ClientboundBossEventPacket createUpdatePacket(BossEvent event) { return of(Operation.UPDATE, event); }

    public static ClientboundBossEventPacket createRemovePacket(UUID id) {
        return new ClientboundBossEventPacket(Operation.REMOVE, id, null, 0, null, null, false);
    }

    @Override
    public void handle(Minecraft client) { client.gui.getBossOverlay().update(this); }
}
