// Stand-in for Minecraft 1.21.4 (the game): rotations about the axes, over JOML.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public interface Axis {
    Axis XP = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(1, 0, 0));
    Axis YP = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 1, 0));
    Axis ZP = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 0, 1));

    Quaternionf rotationDegrees(float degrees);
}
