// Stand-in for Minecraft 1.21.4 (the game): tells the client an entity's new motion.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Motion stays exact here, while the game clamps and quantizes each axis.
 */
public record ClientboundSetEntityMotionPacket(int id, Vec3 motion) implements Packet<Object> {
    public ClientboundSetEntityMotionPacket(Entity entity) {
        this(entity.getId(), entity.getDeltaMovement());
    }

    @Override
    public void handle(Minecraft client) {
        Entity entity = client.level == null ? null : client.level.getEntity(id);
        if (entity != null) entity.setDeltaMovement(motion);
    }
}
