// Stand-in for Minecraft 1.21.4 (the game): the client's copy of a boss bar.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * Progress isn't eased here, unlike the game.
 */
public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, Component name, float progress, BossBarColor color, BossBarOverlay overlay, boolean darkenScreen) {
        super(id, name, color, overlay);
        this.progress = progress;
        this.darkenScreen = darkenScreen;
    }
}
