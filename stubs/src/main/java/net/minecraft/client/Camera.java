// Stand-in for Minecraft 1.21.4 (the game): the camera, on the player.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity entity;
    private float yRot;
    private float xRot;
    private float roll;

    public Entity getEntity() { return entity; }

    public void setEntity(Entity entity) { this.entity = entity; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public float getRoll() { return roll; }

    /**
     * Stores angles only; the game also recomputes its look vectors.
     */
    public void setRotation(float yRot, float xRot, float roll) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.roll = roll;
    }
}
