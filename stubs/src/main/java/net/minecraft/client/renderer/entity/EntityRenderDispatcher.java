// Stand-in for Minecraft 1.21.4 (the game): finds an entity's renderer and draws it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        // Builds renderers lazily and throws on a missing provider, where Minecraft builds them
        // all on reload and its plain lookup gives null.
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            if (provider == null) throw new IllegalStateException("No renderer registered for " + type.key().location());
            return provider.create(new EntityRendererProvider.Context(this, minecraft.getBlockRenderer()));
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity, S extends EntityRenderState> void render(E entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer<E, S> renderer = (EntityRenderer<E, S>) getRenderer(entity);
        renderer.render(renderer.createRenderState(entity, partialTick), poseStack, bufferSource, packedLight);
    }
}
