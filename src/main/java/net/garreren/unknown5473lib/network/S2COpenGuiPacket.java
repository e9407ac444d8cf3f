/*
 * Server-to-client signal with no payload that makes the client open AnimationInputScreen.
 * Encoding writes nothing and decoding builds a fresh empty record, so only the type id travels.
 * handle swaps the screen inside enqueueWork, so the swap runs on the client's main thread.
 */
package net.garreren.unknown5473lib.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.garreren.unknown5473lib.client.gui.AnimationInputScreen;

public record S2COpenGuiPacket() implements CustomPacketPayload {

    public static final Type<S2COpenGuiPacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "unknown5473lib",
                            "open_gui"
                    )
            );

    // The packet carries no data
    public static final StreamCodec<FriendlyByteBuf, S2COpenGuiPacket> STREAM_CODEC = StreamCodec.ofMember(
            (packet, buf) -> {},
            buf -> new S2COpenGuiPacket()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2COpenGuiPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Any screen that is already open is replaced, not stacked.
            Minecraft.getInstance().setScreen(new AnimationInputScreen());
        });
    }

}
