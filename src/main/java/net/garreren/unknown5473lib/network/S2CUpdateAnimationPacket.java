/*
 * Payload pairing an entity id with an animation id, with one handler for each side. The codec
 * writes entityId then animationId, and the buffer constructor reads them back in that order. Each
 * handler looks the entity up by id in the side's level. If the entity implements IAnimatedEntity,
 * the handler applies the animation id to it, and the server handler also zeroes the animated
 * tick. Ids that miss or name other entity types change nothing.
 */
package net.garreren.unknown5473lib.network;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.garreren.unknown5473lib.animate.server.animation.IAnimatedEntity;

public record S2CUpdateAnimationPacket(int entityId, int animationId) implements CustomPacketPayload {

    public static final Type<S2CUpdateAnimationPacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "unknown5473lib",
                            "update_anim"
                    )
            );

    public static final StreamCodec<FriendlyByteBuf, S2CUpdateAnimationPacket> STREAM_CODEC = StreamCodec.ofMember(
            S2CUpdateAnimationPacket::write,
            S2CUpdateAnimationPacket::new
    );

    /**
     * The read order must match write: first int is entityId, second is animationId; swapping them
     * would silently apply wrong values.
     */
    private S2CUpdateAnimationPacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(animationId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void clientSideHandle(IPayloadContext context) {
        context.enqueueWork(() -> {
            // The cast to ClientLevel holds only when the context's player is client-side, so this
            // handler must be registered for the client direction.
            ClientLevel level = (ClientLevel) context.player().level();
            Entity entity = level.getEntity(entityId);

            // An unknown id gives null, which fails instanceof, so a stale id does nothing.
            if (entity instanceof IAnimatedEntity animated) {
                animated.setAnimatedID(animationId);
            }
        });
    }

    public void serverSideHandle(IPayloadContext context) {
        context.enqueueWork(() -> {
            // Mirrors the client path but casts to ServerLevel, so it needs a server-side context.
            ServerLevel level = (ServerLevel) context.player().level();
            Entity entity = level.getEntity(entityId);

            if (entity instanceof IAnimatedEntity animated) {
                // The tick is set to 0 both before and after setAnimatedID, so it reads 0 while
                // the ID changes and once it is set.
                animated.setAnimatedTick(0);
                animated.setAnimatedID(animationId);
                animated.setAnimatedTick(0);
            }
        });
    }

}
