// Stand-in for Minecraft 1.21.4 (the game): a boss bar the server shows to players; changes reach them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    @Override
    public void setName(Component name) {
        // Broadcasts even when the name is unchanged, while the game sends only on a change and
        // only while the bar is visible.
        super.setName(name);
        broadcast();
    }

    @Override
    public void setProgress(float progress) {
        if (progress != this.progress) {
            super.setProgress(progress);
            broadcast();
        }
    }

    private void broadcast() {
        for (ServerPlayer player : players) player.connection.send(ClientboundBossEventPacket.createUpdatePacket(this));
    }

    public void addPlayer(ServerPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
            player.connection.send(ClientboundBossEventPacket.createAddPacket(this));
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) player.connection.send(ClientboundBossEventPacket.createRemovePacket(getId()));
    }

    public Collection<ServerPlayer> getPlayers() { return players; }
}
