/*
 * Exposes a setter for BossEvent's id field through a Mixin accessor; @Mutable lets that final
 * field be reassigned.
 */
package net.garreren.unknown5473lib.mixin.time;

import java.util.UUID;

import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BossEvent.class)
public interface BossEventAccessor {
    @Mutable
    @Accessor("id")
    void setUUID(UUID uuid);
}
