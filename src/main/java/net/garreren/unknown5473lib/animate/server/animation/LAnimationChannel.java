/*
 * Supplies easing curves for keyframe animation channels, each a lambda matching
 * AnimationChannel.Interpolation. Each curve receives a destination vector, the progress between
 * two keyframes, the keyframe array and the two indices. It writes the blended position into the
 * destination, multiplies it by scale and returns that same vector. Most curves read only the
 * keyframes at fromIdx and toIdx, while the Catmull-Rom and Bezier curves also read neighbouring
 * keyframes, with indices clamped to the array. Several curves leave the span between the two
 * keyframes or do not end exactly on the second one, as traced below.
 */
package net.garreren.unknown5473lib.animate.server.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class LAnimationChannel {
    /**
     * The start keyframe is copied into vec before lerping because JOML's lerp changes the vector
     * it is called on. Lerping on the keyframe's own target would alter the stored keyframe, and
     * the other lerp-based curves below keep the same order.
     */
    public static final AnimationChannel.Interpolation LINEAR = (vec, progress, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // Scale is applied to the whole interpolated vector, as in the curves further down.
        return vec.set(from).lerp(to, progress).mul(scale);
    };
    /**
     * At the ends of the array, a missing neighbour is replaced by the end keyframe itself. For
     * fromIdx 0, p0 and p1 are both keyframe 0, and in the last segment p3 repeats p2.
     */
    public static final AnimationChannel.Interpolation CATMULLROM = (vec, progress, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f p0 = keyframes[Math.max(0, fromIdx - 1)].target();
        Vector3f p1 = keyframes[fromIdx].target();
        Vector3f p2 = keyframes[toIdx].target();
        Vector3f p3 = keyframes[Math.min(keyframes.length - 1, toIdx + 1)].target();
        vec.set(Mth.catmullrom(progress, p0.x(), p1.x(), p2.x(), p3.x()) * scale, Mth.catmullrom(progress, p0.y(), p1.y(), p2.y(), p3.y()) * scale, Mth.catmullrom(progress, p0.z(), p1.z(), p2.z(), p3.z()) * scale);
        return vec;
    };

    // 贝塞尔插值UP
    public static final AnimationChannel.Interpolation CUBIC_BEZIER = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        // The control points are the keyframe after fromIdx and the one before toIdx. For adjacent
        // keyframes these are p3 and p0 themselves, so at t = 0.5 the weights 0.125, 0.375, 0.375
        // and 0.125 give 0.5·p0 + 0.5·p3, the midpoint.
        Vector3f p0 = keyframes[fromIdx].target();
        Vector3f p1 = keyframes[Math.min(keyframes.length - 1, fromIdx + 1)].target(); // 第一个控制点
        Vector3f p2 = keyframes[Math.max(0, toIdx - 1)].target(); // 第二个控制点
        Vector3f p3 = keyframes[toIdx].target();

        float u = 1 - t;
        float tt = t * t;
        float uu = u * u;
        float uuu = uu * u;
        float ttt = tt * t;

        // 贝塞尔曲线公式: B(t) = (1-t)³P₀ + 3(1-t)²tP₁ + 3(1-t)t²P₂ + t³P₃
        float x = uuu * p0.x() + 3 * uu * t * p1.x() + 3 * u * tt * p2.x() + ttt * p3.x();
        float y = uuu * p0.y() + 3 * uu * t * p1.y() + 3 * u * tt * p2.y() + ttt * p3.y();
        float z = uuu * p0.z() + 3 * uu * t * p1.z() + 3 * u * tt * p2.z() + ttt * p3.z();

        return vec.set(x * scale, y * scale, z * scale);
    };

    // 弹性插值 BOUNCY
    public static final AnimationChannel.Interpolation ELASTIC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float p = 0.3f; // 弹性参数
        float s = p / 4f;
        // With p = 0.3 and s = 0.075, at t = 0 the sine is sin(-π/2) = -1, so postFix is 0. In
        // between it swings past 1, carrying the result beyond the target, and at t = 1 it is
        // about 1.0005 rather than exactly 1.
        float postFix = (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * (2 * Math.PI) / p) + 1;

        return vec.set(
                (from.x() + (to.x() - from.x()) * postFix) * scale,
                (from.y() + (to.y() - from.y()) * postFix) * scale,
                (from.z() + (to.z() - from.z()) * postFix) * scale
        );
    };

    // 缓入缓出 (SMOOTH)
    public static final AnimationChannel.Interpolation EASE_IN_OUT = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // 三次缓动函数: 3t² - 2t³
        float t2 = t * t;
        float t3 = t2 * t;
        // This is smoothstep, with zero slope at both ends; t = 0.25 gives 0.1875 - 0.03125 =
        // 0.15625.
        float easeT = 3 * t2 - 2 * t3;

        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    // 阶梯插值 (STEP)
    public static final AnimationChannel.Interpolation STEPPED = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // Holds the start keyframe for the first half and jumps to the end keyframe at exactly t =
        // 0.5, with no values in between.
        float stepT = t < 0.5f ? 0f : 1f;

        return vec.set(from).lerp(to, stepT).mul(scale);
    };

    // 正弦插值 (SINE)
    public static final AnimationChannel.Interpolation SINE = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // Half a cosine wave: t = 0.25 gives 0.5·(1 - 0.7071) ≈ 0.146, and t = 0.5 gives 0.5.
        float sineT = (float) (0.5 * (1 - Math.cos(t * Math.PI)));

        return vec.set(from).lerp(to, sineT).mul(scale);
    };

    // 弹跳插值 (BOUNCE)
    public static final AnimationChannel.Interpolation BOUNCE = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float bounceT;
        // Four parabolic arcs split at 1/2.75, 2/2.75 and 2.5/2.75. Since 2.75² = 7.5625, each arc
        // equals 1 at its segment edges and dips to 0.75, 0.9375 and 0.984375 at the centres of
        // the second, third and fourth arcs. At t = 1 the last arc gives 0.015625 + 0.984375 = 1,
        // and the result never passes the target.
        if (t < (1 / 2.75f)) {
            bounceT = 7.5625f * t * t;
        } else if (t < (2 / 2.75f)) {
            // Reassigning t only shifts the lambda's own parameter to the offset from this arc's
            // centre.
            t -= (1.5f / 2.75f);
            bounceT = 7.5625f * t * t + 0.75f;
        } else if (t < (2.5 / 2.75)) {
            t -= (2.25f / 2.75f);
            bounceT = 7.5625f * t * t + 0.9375f;
        } else {
            t -= (2.625f / 2.75f);
            bounceT = 7.5625f * t * t + 0.984375f;
        }

        return vec.set(from).lerp(to, bounceT).mul(scale);
    };

    // 二次贝塞尔曲线 (QUADRATIC_BEZIER)
    public static final AnimationChannel.Interpolation QUADRATIC_BEZIER = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f p0 = keyframes[fromIdx].target();
        // The control point is the keyframe after fromIdx. For adjacent keyframes that is p2
        // itself, so the curve reduces to (1-t)²·p0 + (1-(1-t)²)·p2, which at t = 0.5 is 0.25·p0 +
        // 0.75·p2.
        Vector3f p1 = keyframes[Math.min(keyframes.length - 1, fromIdx + 1)].target(); // 控制点
        Vector3f p2 = keyframes[toIdx].target();

        float u = 1 - t;
        float tt = t * t;
        float uu = u * u;

        // 二次贝塞尔曲线公式: B(t) = (1-t)²P₀ + 2(1-t)tP₁ + t²P₂
        float x = uu * p0.x() + 2 * u * t * p1.x() + tt * p2.x();
        float y = uu * p0.y() + 2 * u * t * p1.y() + tt * p2.y();
        float z = uu * p0.z() + 2 * u * t * p1.z() + tt * p2.z();

        return vec.set(x * scale, y * scale, z * scale);
    };

    //缓入 (EASE_IN) - 开始慢，结束快
    public static final AnimationChannel.Interpolation EASE_IN = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.25.
        float easeT = t * t;
        return vec.set(from).lerp(to, easeT).mul(scale);
    };
    //缓出 (EASE_OUT) - 开始快，结束慢
    public static final AnimationChannel.Interpolation EASE_OUT = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.75; this is the same curve as QUAD_OUT_INTERPOLATION.
        float easeT = 1 - (1 - t) * (1 - t);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓入三次方 (EASE_IN_CUBIC) - 更剧烈的缓入效果
    public static final AnimationChannel.Interpolation EASE_IN_CUBIC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.125.
        float easeT = t * t * t;
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓出三次方 (EASE_OUT_CUBIC) - 更剧烈的缓出效果
    public static final AnimationChannel.Interpolation EASE_OUT_CUBIC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.875, and at t = 1 the power term is 0, so the result lands exactly on
        // the end keyframe.
        float easeT = 1 - (float) Math.pow(1 - t, 3);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓入缓出三次方 (EASE_IN_OUT_CUBIC) - 效果更强的 SMOOTH
    public static final AnimationChannel.Interpolation EASE_IN_OUT_CUBIC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;
        // Both halves give 0.5 at t = 0.5 (4·0.125 and 1 - 1/2), so the curve is continuous; t =
        // 0.25 gives 0.0625 and t = 0.75 gives 0.9375.
        if (t < 0.5f) {
            easeT = 4 * t * t * t;
        } else {
            easeT = 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
        }
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓入四次方 (EASE_IN_QUART) - 四次方缓入效果
    public static final AnimationChannel.Interpolation EASE_IN_QUART = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.0625.
        float easeT = t * t * t * t;
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓出四次方 (EASE_OUT_QUART) - 四次方缓出效果
    public static final AnimationChannel.Interpolation EASE_OUT_QUART = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives 0.9375.
        float easeT = 1 - (float) Math.pow(1 - t, 4);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //缓入缓出四次方 (EASE_IN_OUT_QUART) - 更强的 SMOOTH 效果
    public static final AnimationChannel.Interpolation EASE_IN_OUT_QUART = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;
        // Both halves meet at 0.5 (8·0.0625 and 1 - 1/2); t = 0.25 gives 0.03125.
        if (t < 0.5f) {
            easeT = 8 * t * t * t * t;
        } else {
            easeT = 1 - (float) Math.pow(-2 * t + 2, 4) / 2;
        }
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //指数缓入 (EASE_IN_EXPO) - 指数型缓入
    public static final AnimationChannel.Interpolation EASE_IN_EXPO = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // The formula alone would give 2⁻¹⁰ ≈ 0.001 at t = 0, so that case is pinned to 0; t = 0.5
        // gives 2⁻⁵ = 0.03125.
        float easeT = t == 0 ? 0 : (float) Math.pow(2, 10 * t - 10);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //指数缓出 (EASE_OUT_EXPO) - 指数型缓出
    public static final AnimationChannel.Interpolation EASE_OUT_EXPO = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // Pinned to 1 at t = 1, because 1 - 2⁻¹⁰ ≈ 0.999 would otherwise stop just short of the
        // end keyframe; t = 0.5 gives 0.96875.
        float easeT = t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //圆缓入 (EASE_IN_CIRC) - 圆形路径缓入
    public static final AnimationChannel.Interpolation EASE_IN_CIRC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // Quarter circle: t = 0.5 gives 1 - √0.75 ≈ 0.134. For t outside [-1, 1] the square root
        // is of a negative number and the result is NaN.
        float easeT = 1 - (float) Math.sqrt(1 - Math.pow(t, 2));
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //圆缓出 (EASE_OUT_CIRC) - 圆形路径缓出
    public static final AnimationChannel.Interpolation EASE_OUT_CIRC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // t = 0.5 gives √0.75 ≈ 0.866; for t outside [0, 2] the root is NaN.
        float easeT = (float) Math.sqrt(1 - Math.pow(t - 1, 2));
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //圆缓入缓出 (EASE_IN_OUT_CIRC) - 圆形路径 SMOOTH
    public static final AnimationChannel.Interpolation EASE_IN_OUT_CIRC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;
        // Each half is a scaled quarter circle, and the two meet at 0.5; t = 0.25 gives (1 -
        // √0.75)/2 ≈ 0.067, and t = 0.75 gives about 0.933.
        if (t < 0.5f) {
            easeT = (1 - (float) Math.sqrt(1 - Math.pow(2 * t, 2))) / 2;
        } else {
            easeT = ((float) Math.sqrt(1 - Math.pow(-2 * t + 2, 2)) + 1) / 2;
        }
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //后期快，前期慢
    public static final AnimationChannel.Interpolation FAST_IN_SLOW_OUT = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;
        // The first half is (2t)³/2, so t = 0.25 gives 0.0625. The second half is 0.5 + √(2t -
        // 1)/2, so t = 0.75 gives about 0.854. Both halves reach 0.5 at t = 0.5, where the square
        // root starts with a vertical slope.
        if (t < 0.5f) {
            float adjustedT = t * 2;
            easeT = (adjustedT * adjustedT * adjustedT) / 2;
        } else {
            float adjustedT = (t - 0.5f) * 2;
            easeT = 0.5f + (float) Math.sqrt(adjustedT) / 2;
        }
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    //更激进的后期快，前期慢
    public static final AnimationChannel.Interpolation FAST_IN_SLOW_OUT_EXP = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;

            // 前期缓慢增加，后期快速加速
            if (t < 0.7f) {
                // 前70%时间缓慢增加
                float adjustedT = t / 0.7f;
                // At t = 0 this is 0.7·(2⁻¹⁰ - 0.001) ≈ -0.000016, just below the start keyframe,
                // and t = 0.35 gives about 0.021. Just below t = 0.7 it nears 0.6993, while the
                // other branch starts at 0.7, leaving a step of 0.0007.
                easeT = 0.7f * (float) (Math.pow(2, 10 * (adjustedT - 1)) - 0.001);
            } else {
                // 后30%时间快速加速
                float adjustedT = (t - 0.7f) / 0.3f;
                // Climbs quadratically from 0.7 to 1 over the last 30%; t = 0.85 gives 0.7 +
                // 0.25·0.3 = 0.775.
                easeT = 0.7f + adjustedT * adjustedT * 0.3f;
            }

        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    // 更陡峭的S曲线
    public static final AnimationChannel.Interpolation FAST_IN_SLOW_OUT_CUSTOM = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        float easeT;
        // The first branch reaches 0.09·5.555 ≈ 0.49995 at t = 0.3, meeting the second branch's
        // 0.5. The second branch then rises by a square root to 1, so t = 0.65 gives about 0.854.
        if (t < 0.3f) {
            // 前30%快速攀升到50%
            easeT = t * t * 5.555f; // 快速加速
        } else {
            // 后70%缓慢完成剩余50%
            float adjustedT = (t - 0.3f) / 0.7f;
            easeT = 0.5f + (float) Math.sqrt(adjustedT) * 0.5f;
        }
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    // 二次缓出 (QUAD_OUT)
    public static final AnimationChannel.Interpolation QUAD_OUT_INTERPOLATION = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // quadOut(t) = 2t - t², so t = 0.5 gives 0.75.
        float easeT = quadOut(t);
        return vec.set(from).lerp(to, easeT).mul(scale);
    };

    // 二次缓出函数
    private static float quadOut(float t) {
        return -t * (t - 2);
    }

    // 复合插值 1：弹拍效果
        public static final AnimationChannel.Interpolation POWER_PUNCH = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // 结合多个函数创造更突出的冲击效果
        float punchT;
        // Over the first 80%, a fifth-root curve reaches the target quickly: t = 0.4 gives 0.5^0.2
        // ≈ 0.871, and t = 0.8 gives 1. Over the last 20% it falls back quadratically to 0 at t =
        // 1.
        if (t < 0.8f) {
            // 加速阶段：幂函数
            punchT = (float) Math.pow(t / 0.8f, 0.2);
        } else {
            // 回落阶段：快速衰减
            float dropPhase = (t - 0.8f) / 0.2f;
            punchT = 1.0f - (float) Math.pow(dropPhase, 2.0f);
        }

        // 添加轻微过冲增强冲击感
        float overshoot = (float) Math.sin(t * Math.PI * 5) * 0.1f * (1.0f - t);
            // The overshoot sin(5πt)·0.1·(1 - t) is 0.09 at t = 0.1 and vanishes at t = 1. Because
            // punchT is also 0 there, the curve ends on the start keyframe rather than the end
            // one.
            return vec.set(
            (from.x() + (to.x() - from.x()) * (punchT + overshoot)) * scale,
                    (from.y() + (to.y() - from.y()) * (punchT + overshoot)) * scale,
                    (from.z() + (to.z() - from.z()) * (punchT + overshoot)) * scale
    );
    };

        public static final AnimationChannel.Interpolation HEAVY_ELASTIC = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // 更强烈的弹性效果，适合重击等强力攻击
        float amplitude = 0.8f; // 更大的振幅
        float period = 0.3f;

        float postFix;
        // Both ends are pinned to exactly 0 and 1. Just after t = 0 the sine is near -1, so
        // postFix is about 1 - 0.8 = 0.2, a jump from the pinned 0. Just before t = 1 it is about
        // 1.0004.
        if (t == 0 || t == 1) {
        postFix = t;
        } else {
        float s = period / 4.0f;
        postFix = (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * (2 * Math.PI) / period) * amplitude + 1;
        }

        return vec.set(
                (from.x() + (to.x() - from.x()) * postFix) * scale,
                (from.y() + (to.y() - from.y()) * postFix) * scale,
                (from.z() + (to.z() - from.z()) * postFix) * scale
        );
    };

        /**
         * The base curve t^0.3 rises steeply from the start: t = 0.5 gives about 0.812, and t = 1
         * gives 1.
         */
        public static final AnimationChannel.Interpolation SHOCKWAVE = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();

        // 前段快速加速，后段突然爆发
        float baseT = (float) Math.pow(t, 0.3);

        // 添加尖锐的峰值效果
        float shockwave = 0;
        // Over the last 30%, four sine periods damped by (1 - waveT)² and scaled by 0.2 are added.
        // The ripple is 0 at t = 0.7 and at t = 1, while at t ≈ 0.719 it adds about 0.176, pushing
        // the result past the target.
        if (t > 0.7f) {
        float waveT = (t - 0.7f) / 0.3f;
        shockwave = (float) (Math.sin(waveT * Math.PI * 8) * Math.pow(1 - waveT, 2) * 0.2);
        }

        return vec.set(
                (from.x() + (to.x() - from.x()) * (baseT + shockwave)) * scale,
                (from.y() + (to.y() - from.y()) * (baseT + shockwave)) * scale,
                (from.z() + (to.z() - from.z()) * (baseT + shockwave)) * scale
        );
    };

        public static final AnimationChannel.Interpolation GRAVITY_DROP = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // 模拟重力下坠然后地面反弹的效果
        float dropT;
        // The first half falls as (2t)², reaching 1 at t = 0.5. The second half, 1 - 4(1 - t)(t -
        // 0.5), dips to 0.75 at t = 0.75 and returns to 1 at t = 1.
        if (t < 0.5f) {
        // 加速下落
        dropT = (float) Math.pow(t * 2, 2);
        } else {
        // 地面反弹
        dropT = 1 - (1 - t) * (t - 0.5f) * 4;
        }

        // 添加小幅度的弹跳
        float bounce = 0;
        // Between 0.6 and 0.8 a half sine peaking at 0.1 is added, so at t = 0.7 the total is 0.76
        // + 0.1 = 0.86.
        if (t > 0.6f && t < 0.8f) {
            bounce = (float) Math.sin((t - 0.6f) * Math.PI / 0.2f) * 0.1f;
        }
        return vec.set(
        (from.x() + (to.x() - from.x()) * (dropT + bounce)) * scale,
        (from.y() + (to.y() - from.y()) * (dropT + bounce)) * scale,
        (from.z() + (to.z() - from.z()) * (dropT + bounce)) * scale
        );
    };
        /**
         * The base curve is 1 - (1 - t)⁴, so t = 0.5 gives 0.9375.
         */
        public static final AnimationChannel.Interpolation EXPLOSIVE = (vec, t, keyframes, fromIdx, toIdx, scale) -> {
        Vector3f from = keyframes[fromIdx].target();
        Vector3f to = keyframes[toIdx].target();
        // 创建爆炸式加速，适合强力冲击动作
        float explosiveT = (float) (1 - Math.pow(1 - t, 4));

        // 计算扰动
        float vibration = (float) (Math.random() * 0.1f * Math.pow(1 - t, 2));

        // The vibration comes from Math.random, so two calls with identical arguments can return
        // different vectors. It is the same on all three axes, is added after the blend rather
        // than scaled by the keyframe difference, lies in [0, 0.1·(1 - t)²), and is 0 at t = 1.
        return vec.set(
                (from.x() + (to.x() - from.x()) * explosiveT + vibration) * scale,
                (from.y() + (to.y() - from.y()) * explosiveT + vibration) * scale,
                (from.z() + (to.z() - from.z()) * explosiveT + vibration) * scale
        );
    };
}
