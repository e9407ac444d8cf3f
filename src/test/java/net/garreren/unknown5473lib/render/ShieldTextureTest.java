/*
 * Draws a shield through the vanilla ShieldSpecialRenderer and compares every recorded vertex, as
 * a render type name and sprite, with the expected list. A shield's custom data may name a
 * material under UCustomizeShieldMaterial and a base under UCustomizeShieldMaterialBase. When both
 * name textures that exist, those textures replace the vanilla one. When a key is missing, names
 * no resource or is malformed, the vanilla drawing runs unchanged.
 */
package net.garreren.unknown5473lib.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.component.CustomData;
import net.garreren.unknown5473lib.TestEntities;

import org.junit.jupiter.api.Test;

class ShieldTextureTest {
    /**
     * The tests treat SKY and BAR as textures that exist, and VANILLA is the sprite expected from
     * the plain vanilla shield.
     */
    private static final String SKY = "unknown5473lib:textures/sky/sky0.png";
    private static final String BAR = "unknown5473lib:textures/gui/bossbar/bar.png";
    private static final String VANILLA = "minecraft:entity/shield_base_nopattern";

    /**
     * A null argument leaves that key out, which is how the missing-key cases are built; the map
     * holds nothing but this custom data.
     */
    private static DataComponentMap shield(String material, String base) {
        CompoundTag tag = new CompoundTag();
        if (material != null) tag.putString("UCustomizeShieldMaterial", material);
        if (base != null) tag.putString("UCustomizeShieldMaterialBase", base);
        DataComponentMap components = new DataComponentMap();
        components.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return components;
    }

    /** Draws the shield and gives each vertex as "render type sprite". */
    private static List<String> draw(DataComponentMap components) {
        TestEntities.start();
        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        // Clearing before drawing keeps vertices from earlier draws out of the result, and the
        // finally block clears again afterwards.
        buffers.clear();
        try {
            new ShieldSpecialRenderer(new ShieldModel()).render(components, ItemDisplayContext.GUI, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY, false);
            // The batch must end before the vertices are read, so that every vertex has been
            // recorded.
            buffers.endBatch();
            return buffers.vertices.stream().map(v -> v.renderType.name() + " " + v.sprite).toList();
        } finally {
            buffers.clear();
        }
    }

    /**
     * Returns n copies of one expected vertex string.
     */
    private static List<String> times(int n, String vertex) {
        return Collections.nCopies(n, vertex);
    }

    @Test
    void aShieldNamingTwoExistingTexturesIsDrawnWithItsMaterialInsteadOfVanilla() {
        // All eight vertices use the material SKY with the translucent entity type.
        assertEquals(times(8, "entity_translucent " + SKY), draw(shield(SKY, BAR)));
    }

    @Test
    void underPatternsTheBaseMaterialIsDrawn() {
        DataComponentMap components = shield(SKY, BAR);
        // With a base color set, all eight vertices use the base BAR: four translucent, then four
        // solid.
        components.set(DataComponents.BASE_COLOR, DyeColor.RED);
        List<String> expected = new java.util.ArrayList<>(times(4, "entity_translucent " + BAR));
        expected.addAll(times(4, "entity_solid " + BAR));
        assertEquals(expected, draw(components));
    }

    @Test
    void withAKeyMissingOrNamingNoResourceVanillaDrawingRuns() {
        List<String> vanilla = times(8, "entity_solid " + VANILLA);
        // Null components, an empty map, either key alone, a key naming a missing file and a
        // location with an extra colon must all give the eight solid vanilla vertices.
        assertEquals(vanilla, draw(null));
        assertEquals(vanilla, draw(new DataComponentMap()));
        assertEquals(vanilla, draw(shield(SKY, null)));
        assertEquals(vanilla, draw(shield(null, BAR)));
        assertEquals(vanilla, draw(shield(SKY, "unknown5473lib:textures/sky/none.png")));
        assertEquals(vanilla, draw(shield("unknown5473lib:textures/none.png", BAR)));
        assertEquals(vanilla, draw(shield(SKY, "unknown5473lib:textures:bad")));
    }
}
