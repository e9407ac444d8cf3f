// Stand-in for Minecraft 1.21.4 (the game): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /**
     * Holds only the two dispatchers, where Minecraft's context also hands out models, fonts and
     * other resources.
     */
    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final BlockRenderDispatcher blockRenderDispatcher;

        public Context(EntityRenderDispatcher entityRenderDispatcher, BlockRenderDispatcher blockRenderDispatcher) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.blockRenderDispatcher = blockRenderDispatcher;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

        public BlockRenderDispatcher getBlockRenderDispatcher() { return blockRenderDispatcher; }
    }
}
