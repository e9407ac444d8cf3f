/*
 * Client-to-server payload carrying one int that the server stores on the sender's held
 * debug-stick item. The codec writes and reads that single int, and handle then schedules work on
 * the server's main thread. That work checks the main-hand item's type, puts the value under
 * "SelectedId" in the tag from ItemUtil.getOrCreateTag, and passes the edited tag back through
 * ItemUtil.saveTag.
 */
package net.garreren.unknown5473lib.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.garreren.unknown5473lib.item.ItemAnimationDebugStick;
import net.garreren.unknown5473lib.util.ItemUtil;

/**
 * animationId is the only data on the wire and is never range-checked, so any int, negative
 * included, ends up in the item tag.
 */
public record C2SSetSelectedIdPacket(int animationId) implements CustomPacketPayload {

    public static final Type<C2SSetSelectedIdPacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath(
                            "unknown5473lib",
                            "set_selected"
                    )
            );

    /**
     * Both directions use exactly one 4-byte int, so write and the buffer constructor stay in
     * step.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SSetSelectedIdPacket> STREAM_CODEC = StreamCodec.ofMember(
            C2SSetSelectedIdPacket::write,
            C2SSetSelectedIdPacket::new
    );

    private C2SSetSelectedIdPacket(FriendlyByteBuf buf) {
        this(buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(animationId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SSetSelectedIdPacket packet, IPayloadContext context) {
        // The item edit runs through enqueueWork, so the stack is touched on the main thread
        // rather than the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            ItemStack stack = player.getMainHandItem();
            // If the player holds something else when the work runs, the packet is dropped without
            // any reply.
            if (stack.getItem() instanceof ItemAnimationDebugStick) {
                CompoundTag tag = ItemUtil.getOrCreateTag(stack);
                tag.putInt("SelectedId", packet.animationId());
                ItemUtil.saveTag(stack, tag);
            }
        });
    }

}
