// Stand-in for NeoForge 21.4 (the loader): sends a payload to the other side. It is written with its
// codec into a buffer, read back, and handed to the handler the receiving side registered.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Sends nothing unless this player's connection is the client's. It then goes to the
        // client player at once, on the calling thread, unlike NeoForge, which sends it over the
        // network.
        if (!player.connection.isClientConnection()) return;
        deliver(payload, true, Minecraft.getInstance().player);
        for (CustomPacketPayload p : payloads) deliver(p, true, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload, false, Minecraft.getInstance().serverPlayer);
        for (CustomPacketPayload p : payloads) deliver(p, false, Minecraft.getInstance().serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        IPayloadHandler<T> handler = toClient ? registration.clientHandler() : registration.serverHandler();
        if (handler == null) throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent " + (toClient ? "to the client" : "to the server"));
        FriendlyByteBuf buffer = FriendlyByteBuf.buffer();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        handler.handle(received, () -> receiver);
    }
}
