/*
 * Builds three entity types in a "test" namespace for the tests: a plain pathfinding mob, an
 * animated entity that counts the library's lifecycle hooks, and a boss whose sky flag and bar the
 * tests can reach. The static block runs StandInGame.start() when the class first loads, before
 * the type fields are built. Touching any member, even the empty start(), therefore brings the
 * game up first.
 */
package net.garreren.unknown5473lib;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInGame;
import net.garreren.unknown5473lib.entity.UAnimatedEntity;
import net.garreren.unknown5473lib.entity.UBoss;
import net.garreren.unknown5473lib.entity.UUIDServerBossEvent;

/**
 * The small entities a library caller supplies: an ordinary mob, an animated entity and a boss.
 * Starting the stand-in game first loads the mod as NeoForge would.
 */
public final class TestEntities {
    static {
        // Static initialisers run in text order, so this runs before the EntityType fields below
        // are built.
        StandInGame.start();
    }

    /**
     * Sizes are width then height: 0.6 by 1.8 for the plain mob, 1 by 2 for the other two.
     */
    public static final EntityType<Mob> MOB = EntityType.Builder.of(Mob::new, MobCategory.CREATURE).sized(0.6F, 1.8F).build(key("test_mob"));
    public static final EntityType<Animated> ANIMATED = EntityType.Builder.of(Animated::new, MobCategory.MONSTER).sized(1.0F, 2.0F).build(key("test_animated"));
    public static final EntityType<Boss> BOSS = EntityType.Builder.of(Boss::new, MobCategory.MONSTER).sized(1.0F, 2.0F).build(key("test_boss"));

    private TestEntities() {
    }

    private static ResourceKey<EntityType<?>> key(String name) {
        // The "test" namespace keeps these keys apart from the library's own ids.
        return ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("test", name));
    }

    /** Makes sure the stand-in game has started. */
    public static void start() {
    }

    public static class Mob extends PathfinderMob {
        /**
         * Adds nothing to PathfinderMob. Tests use it as an ordinary entity the library has no
         * hooks on.
         */
        public Mob(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }
    }

    /** An animated entity whose isEntityEx the test chooses; it counts the hooks the library calls. */
    public static class Animated extends UAnimatedEntity {
        /**
         * Returned by isEntityEx, so a test switches how the library treats this entity by setting
         * it.
         */
        public boolean entityEx;
        /**
         * Each counter goes up by one per call of its hook, so a test can assert how many times
         * the library called it.
         */
        public int starts, stops, newGoals, deadGoals;

        public Animated(EntityType<? extends Animated> type, Level level) {
            super(type, level);
        }

        @Override
        public Boolean isEntityEx() { return entityEx; }

        @Override
        public void AnimatedStart() { starts++; }

        @Override
        public void AnimatedStop() { stops++; }

        @Override
        public void NewGoals() { newGoals++; }

        @Override
        public void DeadGoals() { deadGoals++; }
    }

    public static class Boss extends UBoss {
        /**
         * Read through isSky. BossBarTest sets it to make the library draw the sky overlay on the
         * bar.
         */
        public boolean sky;

        public Boss(EntityType<? extends Boss> type, Level level) {
            super(type, level);
        }

        @Override
        public boolean isSky() { return sky; }

        /**
         * Exposes the inherited bossInfo bar so a test can inspect the UUIDServerBossEvent the
         * boss holds.
         */
        public UUIDServerBossEvent bar() { return bossInfo; }
    }
}
