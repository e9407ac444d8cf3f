// Stand-in for Minecraft 1.21.4 (the game): turns a mob's body each tick (plain: keeps it).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl {
    public BodyRotationControl(Mob mob) {
    }

    public void clientTick() {
    }
}
