// Stand-in for Minecraft 1.21.4 (the game): a server player's connection; what it sends is kept, and
// handed to the client when this player is the one the client plays.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public boolean isClientConnection() { return Minecraft.getInstance().serverPlayer == player; }

    public void send(Packet<?> packet) {
        sent.add(packet);
        if (isClientConnection()) packet.handle(Minecraft.getInstance());
    }
}
