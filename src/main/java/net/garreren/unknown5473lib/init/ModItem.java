package net.garreren.unknown5473lib.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garreren.unknown5473lib.item.ItemAnimationDebugStick;
import net.garreren.unknown5473lib.item.ItemRemoveStick;
import net.garreren.unknown5473lib.item.ItemRestoreStick;

/**
 * The three stick items in the "unknown5473lib" namespace; the register must be attached to the
 * mod event bus before these holders resolve.
 */
public class ModItem {
	/**
	 * This namespace and the one in properties() must match, or an item's registry key differs
	 * from the name it is registered under.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "unknown5473lib");
	public static final DeferredHolder<Item, Item> Remove_Stick = ITEMS.register("remove_stick", () -> new ItemRemoveStick(properties("remove_stick")));
	public static final DeferredHolder<Item, Item> Restore_Stick = ITEMS.register("restore_stick", () -> new ItemRestoreStick(properties("restore_stick")));
	/**
	 * Registered as time_stick even though the item is the animation debug stick. Models and
	 * language keys follow the registry name.
	 */
	public static final DeferredHolder<Item, Item> Time_Stick = ITEMS.register("time_stick", () -> new ItemAnimationDebugStick(properties("time_stick")));

	/**
	 * Items need their registry key set in their properties; the name must equal the path used in
	 * register().
	 */
	private static Item.Properties properties(String name) {
		return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("unknown5473lib", name)));
	}
}
