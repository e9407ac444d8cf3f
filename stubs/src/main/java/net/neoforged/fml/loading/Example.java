// Stand-in for the game and the loader: the example start. It starts the stand-in game, which loads the
// mods as NeoForge would, and prints what they registered.
package net.neoforged.fml.loading;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Example {
    public static void main(String[] args) {
        StandInGame.start();
        for (ModContainer mod : StandInGame.mods) {
            System.out.println("Mod: " + mod.getModId());
            for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
                if (id.getNamespace().equals(mod.getModId())) System.out.println("  entity type " + id);
            }
            for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                if (!id.getNamespace().equals(mod.getModId())) continue;
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
                System.out.println("  creative tab " + id + " \"" + tab.getDisplayName().getString() + "\":");
                for (ItemStack stack : tab.getDisplayItems()) {
                    System.out.println("    " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " \"" + stack.getItem().getName(stack).getString() + "\"");
                }
            }
        }
        EntityRenderers.PROVIDERS.keySet().forEach(type -> System.out.println("  renderer for " + type.key().location()));
        PayloadRegistrar.REGISTERED.forEach((type, registration) -> System.out.println("  payload " + type.id()
                + (registration.clientHandler() != null ? " to client" : "") + (registration.serverHandler() != null ? " to server" : "")));
    }
}
