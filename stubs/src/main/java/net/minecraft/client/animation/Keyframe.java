// Stand-in for Minecraft 1.21.4 (the game): a keyframe: when, where to, and how to get there.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
