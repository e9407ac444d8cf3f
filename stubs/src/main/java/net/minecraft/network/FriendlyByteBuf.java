// Stand-in for Minecraft 1.21.4 (the game): a network byte buffer, over netty's.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Wraps a ByteBuf, but unlike the game's class it is not one.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public static FriendlyByteBuf buffer() { return new FriendlyByteBuf(Unpooled.buffer()); }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() { return source.readInt(); }

    public int readableBytes() { return source.readableBytes(); }
}
