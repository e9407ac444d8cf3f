// Stand-in for Minecraft 1.21.4 (the game): a boss bar: id, name, progress, colour and style.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * Has no boss-music or fog flags, which the game's boss bars also carry.
 */
public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
        this.progress = 1.0F;
    }

    public UUID getId() { return id; }

    public Component getName() { return name; }

    public void setName(Component name) { this.name = name; }

    public float getProgress() { return progress; }

    public void setProgress(float progress) { this.progress = progress; }

    public BossBarColor getColor() { return color; }

    public BossBarOverlay getOverlay() { return overlay; }

    public boolean shouldDarkenScreen() { return darkenScreen; }

    public BossEvent setDarkenScreen(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
