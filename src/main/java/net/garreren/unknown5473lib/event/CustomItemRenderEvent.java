/*
 * Cancellable event that carries one item render call's stack, display context, pose stack, buffer
 * source, light and overlay. Its `Pre` and `Post` subclasses differ only in type, so a listener
 * picks its phase by subscribing to one of them. Cancellation lives in this class's own field
 * rather than any inherited state.
 */
package net.garreren.unknown5473lib.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class CustomItemRenderEvent extends Event implements ICancellableEvent {
    private final ItemStack itemStack;
    private final ItemDisplayContext displayContext;
    private final PoseStack poseStack;
    private final MultiBufferSource bufferSource;
    private final int combinedLight;
    private final int combinedOverlay;
    /**
     * Cancellation flag; it starts false and can be reset to false by a later listener.
     */
    private boolean cancelled = false;

    public CustomItemRenderEvent(ItemStack itemStack, ItemDisplayContext displayContext, PoseStack poseStack,
                                 MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        this.itemStack = itemStack;
        this.displayContext = displayContext;
        this.poseStack = poseStack;
        this.bufferSource = bufferSource;
        this.combinedLight = combinedLight;
        this.combinedOverlay = combinedOverlay;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public ItemDisplayContext getDisplayContext() {
        return displayContext;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }

    public int getCombinedLight() {
        return combinedLight;
    }

    public int getCombinedOverlay() {
        return combinedOverlay;
    }

    @Override
    public boolean isCanceled() {
        return cancelled;
    }

    @Override
    public void setCanceled(boolean cancel) {
        this.cancelled = cancel;
    }

    /**
     * Phase posted before rendering; it carries the same data as the base class.
     */
    public static class Pre extends CustomItemRenderEvent {
        public Pre(ItemStack itemStack, ItemDisplayContext displayContext, PoseStack poseStack,
                   MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
            super(itemStack, displayContext, poseStack, bufferSource, combinedLight, combinedOverlay);
        }
    }

    /**
     * Phase posted after rendering; it also carries the same data as the base class.
     */
    public static class Post extends CustomItemRenderEvent {
        public Post(ItemStack itemStack, ItemDisplayContext displayContext, PoseStack poseStack,
                    MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
            super(itemStack, displayContext, poseStack, bufferSource, combinedLight, combinedOverlay);
        }
    }
}
