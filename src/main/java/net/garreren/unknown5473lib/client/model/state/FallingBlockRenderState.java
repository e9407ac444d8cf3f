/*
 * Render state that carries a direct reference to the EntityFallingBlock being drawn, in a public
 * field.
 */
package net.garreren.unknown5473lib.client.model.state;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;

public class FallingBlockRenderState extends EntityRenderState {
    public EntityFallingBlock entityFallingBlock;
    public FallingBlockRenderState() {
    }
}
