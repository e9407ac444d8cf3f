/*
 * Checks that the rainbow lightning bolt's RGB colour survives save and load, and that a tag with
 * no colour keys leaves each channel at 1, which is white. Every bolt is made fresh from the
 * registered type and is never added to the level.
 */
package net.garreren.unknown5473lib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.init.ModEntity;

import org.junit.jupiter.api.Test;

class RainbowLightningBoltTest {
    @Test
    void itsColourSurvivesSaveAndLoadAndATagWithoutColoursLoadsWhite() {
        TestEntities.start();
        EntityRainbowLightningBolt bolt = ModEntity.RainbowLightningBlot.get().create(StandInGame.serverLevel);
        bolt.setColor(0.25f, 0.5f, 0.75f);
        EntityRainbowLightningBolt loaded = ModEntity.RainbowLightningBlot.get().create(StandInGame.serverLevel);
        // Loading into a second bolt shows the colours come from the tag and not from the first
        // bolt.
        loaded.load(bolt.saveWithoutId(new CompoundTag()));
        assertEquals(List.of(0.25f, 0.5f, 0.75f), List.of(loaded.getRed(), loaded.getGreen(), loaded.getBlue()));

        EntityRainbowLightningBolt uncoloured = ModEntity.RainbowLightningBlot.get().create(StandInGame.serverLevel);
        // Keeps the default white.
        uncoloured.load(new CompoundTag()); // a tag without colour keys keeps the default white
        assertEquals(List.of(1f, 1f, 1f), List.of(uncoloured.getRed(), uncoloured.getGreen(), uncoloured.getBlue()));
    }
}
