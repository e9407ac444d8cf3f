// Stand-in for Minecraft 1.21.4 (the game): a packet from the server, handled by the client.
package net.minecraft.network.protocol;

import net.minecraft.client.Minecraft;

public interface Packet<T> {
    void handle(Minecraft client);
}
