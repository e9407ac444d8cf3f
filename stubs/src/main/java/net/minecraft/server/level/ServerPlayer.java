// Stand-in for Minecraft 1.21.4 (the game): a player on the server side, with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
