/*
 * Checks what loading the mod leaves registered: both entity types, the creative tab with its
 * three sticks in order, renderers for both entities, and which sides handle each network payload.
 * A second test checks that every listed event subscriber touching client classes is limited to
 * the client dist. Both rely on TestEntities.start() or its class load, whose static block starts
 * the game and loads the mod first.
 */
package net.garreren.unknown5473lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.garreren.unknown5473lib.init.ModItem;
import net.garreren.unknown5473lib.network.C2SSetSelectedIdPacket;
import net.garreren.unknown5473lib.network.S2COpenGuiPacket;
import net.garreren.unknown5473lib.network.S2CUpdateAnimationPacket;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Builds ids in the library's namespace, the same one ModItem registers under.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("unknown5473lib", path);
    }

    @Test
    void theLoaderRegistersEntitiesTabRenderersAndPayloads() {
        TestEntities.start();
        EntityType<?> fallingBlock = BuiltInRegistries.ENTITY_TYPE.getValue(id("falling_block"));
        // The lookup path must match the registered name exactly as spelled.
        EntityType<?> bolt = BuiltInRegistries.ENTITY_TYPE.getValue(id("rainbow_lighting"));
        assertNotNull(fallingBlock);
        assertNotNull(bolt);
        // The entity type registry is a defaulted registry whose lookup can return a fallback type
        // for an unknown id. Checking the key proves the real entry was found.
        assertEquals(id("rainbow_lighting"), bolt.key().location());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("the_titans_item_tab"));
        List<ItemStack> items = tab.getDisplayItems();
        // Order matters: the tab lists the remove, restore and time sticks in that order, and
        // shows the remove stick as its icon.
        assertEquals(List.of(ModItem.Remove_Stick.get(), ModItem.Restore_Stick.get(), ModItem.Time_Stick.get()),
                items.stream().map(ItemStack::getItem).toList());
        assertEquals(ModItem.Remove_Stick.get(), tab.getIconItem().getItem());

        assertTrue(EntityRenderers.PROVIDERS.containsKey(fallingBlock));
        assertTrue(EntityRenderers.PROVIDERS.containsKey(bolt));

        // Open-GUI is handled only on clients, the selected id only on the server, and animation
        // updates on both.
        assertHandlers(S2COpenGuiPacket.TYPE, true, false);
        assertHandlers(C2SSetSelectedIdPacket.TYPE, false, true);
        assertHandlers(S2CUpdateAnimationPacket.TYPE, true, true);
    }

    @Test
    void subscribersThatUseClientClassesAreRegisteredOnTheClientOnly() {
        for (Class<?> type : List.of(net.garreren.unknown5473lib.event.BossBarEvents.class, net.garreren.unknown5473lib.event.ModEvents.class,
                net.garreren.unknown5473lib.registrie.ModEntityRender.class, net.garreren.unknown5473lib.init.ModEntityRender.class)) {
            // value() lists the dists a subscriber loads on. Requiring exactly CLIENT rejects
            // subscribers that load on both sides, and the class name is the failure message.
            assertEquals(List.of(Dist.CLIENT), List.of(type.getAnnotation(EventBusSubscriber.class).value()), type.getName());
        }
    }

    private static void assertHandlers(CustomPacketPayload.Type<?> type, boolean client, boolean server) {
        // A missing registration fails with the payload id in the message instead of a
        // NullPointerException.
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(type);
        assertNotNull(registration, type.id().toString());
        assertEquals(client, registration.clientHandler() != null);
        assertEquals(server, registration.serverHandler() != null);
    }
}
