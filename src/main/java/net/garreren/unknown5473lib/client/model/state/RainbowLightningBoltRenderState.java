/*
 * Lightning bolt render state extended with public red, green and blue float components.
 */
package net.garreren.unknown5473lib.client.model.state;

import net.minecraft.client.renderer.entity.state.LightningBoltRenderState;

public class RainbowLightningBoltRenderState extends LightningBoltRenderState
{
    public float red;
    public float green;
    public float blue;

    public RainbowLightningBoltRenderState()
    {
    }
}
