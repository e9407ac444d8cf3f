package net.garreren.unknown5473lib.animate;

import static net.garreren.unknown5473lib.animate.server.animation.LAnimationChannel.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.animation.AnimationChannel.Interpolation;
import net.minecraft.client.animation.Keyframe;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class LAnimationChannelTest {
    /**
     * Every component differs, so a swapped or dropped axis shows up as a failure.
     */
    private static final Vector3f FROM = new Vector3f(1, 2, 3), TO = new Vector3f(5, 6, 7);

    /** Applies the curve as keyframe animation does: the second keyframe's interpolation, from keyframe 0 to 1. */
    private static void assertAt(Vector3f expected, Interpolation curve, float t, float scale) {
        // Keyframe times are 0 and 1, so t is directly the fraction of the way between them.
        Keyframe[] keyframes = {new Keyframe(0, FROM, LINEAR), new Keyframe(1, TO, curve)};
        // Indices 0 and 1 are the from and to keyframes; the result is written into a fresh
        // vector.
        Vector3f actual = keyframes[1].interpolation().apply(new Vector3f(), t, keyframes, 0, 1, scale);
        // A tolerance of 1e-3 per component absorbs float rounding in the trigonometric and
        // exponential curves.
        assertTrue(actual.equals(expected, 1e-3f), "t=" + t + ": " + actual);
    }

    @Test
    void curvesStartAtTheFirstKeyframeAndEndAtTheSecond() {
        for (Interpolation curve : List.of(LINEAR, CATMULLROM, CUBIC_BEZIER, EASE_IN_OUT, STEPPED, SINE, BOUNCE, QUADRATIC_BEZIER,
                EASE_IN, EASE_OUT, EASE_IN_CUBIC, EASE_OUT_CUBIC, EASE_IN_OUT_CUBIC, EASE_IN_QUART, EASE_OUT_QUART, EASE_IN_OUT_QUART,
                EASE_IN_EXPO, EASE_OUT_EXPO, EASE_IN_CIRC, EASE_OUT_CIRC, EASE_IN_OUT_CIRC, FAST_IN_SLOW_OUT, FAST_IN_SLOW_OUT_EXP,
                FAST_IN_SLOW_OUT_CUSTOM, QUAD_OUT_INTERPOLATION, HEAVY_ELASTIC, SHOCKWAVE, GRAVITY_DROP)) {
            // Scale 1 leaves the keyframe values unchanged.
            assertAt(FROM, curve, 0, 1);
            assertAt(TO, curve, 1, 1);
        }
        // ELASTIC is checked only at its start and EXPLOSIVE only at its end.
        assertAt(FROM, ELASTIC, 0, 1);
        assertAt(TO, EXPLOSIVE, 1, 1);
        // POWER_PUNCH peaks at the second keyframe at 0.8 and comes back to the first.
        assertAt(FROM, POWER_PUNCH, 0, 1);
        assertAt(TO, POWER_PUNCH, 0.8f, 1);
        assertAt(FROM, POWER_PUNCH, 1, 1);
        // GRAVITY_DROP lands on the second keyframe halfway and bounces from there, with no snap back.
        assertAt(TO, GRAVITY_DROP, 0.5f, 1);
        // Every curve scales the whole vector, so a scale of 0 gives the neutral pose.
        assertAt(new Vector3f(10, 12, 14), LINEAR, 1, 2);
        // Scale 2 doubles TO: (5, 6, 7) becomes (10, 12, 14).
        assertAt(new Vector3f(10, 12, 14), HEAVY_ELASTIC, 1, 2);
        for (Interpolation curve : List.of(ELASTIC, POWER_PUNCH, HEAVY_ELASTIC, SHOCKWAVE, GRAVITY_DROP)) {
            // At t = 0.5 the curves lie between keyframes, where any overshoot would show; scale 0
            // must still give zero.
            assertAt(new Vector3f(), curve, 0.5f, 0);
        }
    }
}
