// Stand-in for Minecraft 1.21.4 (the game): what an entity renderer draws from, taken from the entity each frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;
}
