/*
 * On the client mod bus, links the falling-block entity type to RenderFallingBlock so the game can
 * draw instances of it.
 */
package net.garreren.unknown5473lib.registrie;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.garreren.unknown5473lib.client.render.entity.RenderFallingBlock;
import net.garreren.unknown5473lib.init.ModEntity;

@Mod("unknown5473lib")
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ModEntityRender {

    /**
     * Runs on the client mod bus.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() resolves the deferred holder, which only succeeds once the entity type has been
        // registered.
        event.registerEntityRenderer(ModEntity.FALLING_BLOCK.get(), RenderFallingBlock::new);
    }
}
