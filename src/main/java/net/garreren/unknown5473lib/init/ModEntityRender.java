/*
 * Client-only mod-bus listener that, when renderers are registered, binds each of the two entity
 * types from ModEntity to its renderer constructor.
 */
package net.garreren.unknown5473lib.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.garreren.unknown5473lib.client.render.entity.RenderFallingBlock;
import net.garreren.unknown5473lib.client.render.entity.RenderRainbowLightningBolt;

@EventBusSubscriber(value = {Dist.CLIENT}, bus = EventBusSubscriber.Bus.MOD)
public class ModEntityRender {

	// get() resolves only after entity registration has run.
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Renderers are passed as constructor references, so each one is built later from the
		// context the game supplies.
		event.registerEntityRenderer(ModEntity.FALLING_BLOCK.get(), RenderFallingBlock::new);
		event.registerEntityRenderer(ModEntity.RainbowLightningBlot.get(), RenderRainbowLightningBolt::new);
	}
}
