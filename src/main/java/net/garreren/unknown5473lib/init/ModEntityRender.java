package net.garreren.unknown5473lib.init;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.garreren.unknown5473lib.client.render.entity.RenderFallingBlock;
import net.garreren.unknown5473lib.client.render.entity.RenderRainbowLightningBolt;
import net.garreren.unknown5473lib.entity.EntityFallingBlock;
import net.garreren.unknown5473lib.entity.EntityRainbowLightningBolt;

/**
 * Client-only subscriber on the mod bus, so renderer classes are never loaded on a dedicated
 * server.
 */
@EventBusSubscriber(value = {Dist.CLIENT}, bus = EventBusSubscriber.Bus.MOD)
public class ModEntityRender {

	// The casts narrow the wildcard holder type to the concrete entity type the renderer factory
	// expects; get() resolves only after entity registration has run.
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer((EntityType<EntityFallingBlock>) ModEntity.FALLING_BLOCK.get(), RenderFallingBlock::new);
		event.registerEntityRenderer((EntityType<EntityRainbowLightningBolt>) ModEntity.RainbowLightningBlot.get(), RenderRainbowLightningBolt::new);
	}
}
