// Stand-in for Minecraft 1.21.4 (the game): the game's maths helpers.
package net.minecraft.util;

public class Mth {
    public static int floor(double v) { return (int) Math.floor(v); }

    public static int ceil(double v) { return (int) Math.ceil(v); }

    public static float sqrt(float v) { return (float) Math.sqrt(v); }

    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int nextInt(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static float wrapDegrees(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float degreesDifference(float from, float to) { return wrapDegrees(to - from); }

    public static float approach(float value, float target, float step) {
        step = Math.abs(step);
        return value < target ? clamp(value + step, value, target) : clamp(value - step, target, value);
    }

    public static float approachDegrees(float value, float target, float step) {
        return approach(value, value + degreesDifference(value, target), step);
    }

    /** Keeps angle within max degrees of target. */
    public static float rotateIfNecessary(float angle, float target, float max) {
        float diff = degreesDifference(angle, target);
        float clamped = clamp(diff, -max, max);
        return target - clamped;
    }

    public static float catmullrom(float t, float p0, float p1, float p2, float p3) {
        return 0.5F * (2.0F * p1 + (p2 - p0) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t * t + (3.0F * p1 - p0 - 3.0F * p2 + p3) * t * t * t);
    }
}
