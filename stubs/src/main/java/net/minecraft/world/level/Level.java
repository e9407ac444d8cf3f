// Stand-in for Minecraft 1.21.4 (the game): a level of blocks (a map of positions) and entities.
// Entity events, sounds and game events are kept in lists for a reader.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private long dayTime;
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<GameEvent> gameEvents = new ArrayList<>();

    public record EntityEvent(Entity entity, byte id) {
    }

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    protected abstract LevelEntityGetter<Entity> getEntities();

    public abstract boolean addFreshEntity(Entity entity);

    public Entity getEntity(int id) { return getEntities().get(id); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities().getAll()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Only stores or drops the state and always returns true, where Minecraft also updates
     * neighbours and returns whether anything changed.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos.immutable(), state);
        return true;
    }

    public RandomSource getRandom() { return random; }

    public DamageSources damageSources() { return damageSources; }

    public void broadcastEntityEvent(Entity entity, byte id) { entityEvents.add(new EntityEvent(entity, id)); }

    public void playSound(Entity source, SoundEvent sound, float volume, float pitch) { sounds.add(sound); }

    public void gameEvent(Entity source, GameEvent event) { gameEvents.add(event); }

    public void setDayTime(long time) { this.dayTime = time; }

    public long getDayTime() { return dayTime; }

    public float getTimeOfDay(float partialTick) {
        double d = (dayTime / 24000.0 - 0.25) - Math.floor(dayTime / 24000.0 - 0.25);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }

    /** Each entity still in the level ticks once. */
    public void tickEntities() {
        for (Entity entity : getEntities().getAll()) {
            if (entity.isRemoved()) continue;
            entity.setOldPosAndRot();
            entity.tickCount++;
            entity.tick();
        }
    }

    public int getMoonPhase() { return (int) (dayTime / 24000L % 8L + 8L) % 8; }
}
