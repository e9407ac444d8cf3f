/*
 * Declares one creative-mode tab whose icon and contents are the mod's stick items. register()
 * must be called with the mod event bus before the tab exists in the game.
 */
package net.garreren.unknown5473lib.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTab {

	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "unknown5473lib");

	/**
	 * The icon and the item list are suppliers, so the ModItem holders are read only when the tab
	 * is built or shown, after items are registered.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> webmasterToolTab = CREATIVE_MODE_TABS.register("the_titans_item_tab",
			() -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItem.Remove_Stick.get()))
					.title(Component.translatable("item_group.unknown5473lib.webmaster_tool_tab"))
					.displayItems((parameters, output) -> {
						output.accept(ModItem.Remove_Stick.get());
						output.accept(ModItem.Restore_Stick.get());
						output.accept(ModItem.Time_Stick.get());
					})
					.build()
	);

	public static void register(IEventBus eventBus) {
		CREATIVE_MODE_TABS.register(eventBus);
	}
}
