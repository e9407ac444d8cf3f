/*
 * Tests EntitySetHealth.EntitySetHetlth on a plain mob and on an animated entity in both entityEx
 * modes.
 */
package net.garreren.unknown5473lib.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.TestEntities;

import org.junit.jupiter.api.Test;

class EntitySetHealthTest {
    @Test
    void aMobsHealthIsForcedThroughItsSavedDataAndExcludedKeysKeepTheirValues() {
        TestEntities.start();
        TestEntities.Mob mob = TestEntities.MOB.create(StandInGame.serverLevel);
        mob.setAbsorptionAmount(4);
        // Setting 7 changes health to 7 and also rewrites other saved numbers such as
        // fallDistance, while the excluded absorption keeps 4.
        EntitySetHealth.EntitySetHetlth(mob, 7);
        assertEquals(7f, mob.getHealth());
        assertEquals(4f, mob.getAbsorptionAmount()); // "AbsorptionAmount" is excluded
        assertEquals(7f, mob.fallDistance); // every other numeric value is rewritten too
    }

    @Test
    void anAnimatedEntityKeepsTheNewHealthInBothModes() {
        TestEntities.start();
        // The new maximum of 50 keeps 9 within range. In both modes getHealth and the new health
        // must then read 9.
        for (boolean entityEx : new boolean[] {false, true}) {
            TestEntities.Animated animated = TestEntities.ANIMATED.create(StandInGame.serverLevel);
            animated.entityEx = entityEx;
            animated.setNewMaxHealth(50);
            animated.setNewHealth(50);
            EntitySetHealth.EntitySetHetlth(animated, 9);
            assertEquals(9f, animated.getHealth(), "isEntityEx " + entityEx);
            assertEquals(9f, animated.getNewHealth(), "isEntityEx " + entityEx);
        }
    }
}
