// Stand-in for Minecraft 1.21.4 (the game): a keyframe channel and how it interpolates between keyframes.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/**
 * No target here, unlike the game's channel.
 */
public record AnimationChannel(Keyframe... keyframes) {
    public interface Interpolation {
        Vector3f apply(Vector3f vector, float progress, Keyframe[] keyframes, int fromIndex, int toIndex, float scale);
    }
}
