// Stand-in for Minecraft 1.21.4 (the game): the render state of a lightning bolt.
package net.minecraft.client.renderer.entity.state;

public class LightningBoltRenderState extends EntityRenderState {
    public long seed;
}
