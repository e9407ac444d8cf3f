// Stand-in for Minecraft 1.21.4 (the game): when an animation started, if it is running.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = Integer.MIN_VALUE;

    public void start(int tickCount) { this.startTick = tickCount; }

    public void startIfStopped(int tickCount) {
        if (!isStarted()) start(tickCount);
    }

    public boolean isStarted() { return startTick != Integer.MIN_VALUE; }

    public int getStartTick() { return startTick; }
}
