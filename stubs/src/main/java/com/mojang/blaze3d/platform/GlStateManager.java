// Stand-in for Minecraft 1.21.4 (the game): GL state; there is no GPU, only blend and depth mask are kept.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static boolean blend;
    public static boolean depthMask = true;

    public static void _enableBlend() { blend = true; }

    public static void _disableBlend() { blend = false; }

    public static void _depthMask(boolean mask) { depthMask = mask; }

    /**
     * Ignores its arguments here; the game passes them to OpenGL's blend function.
     */
    public static void _blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
    }

    public static void glBlendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        _blendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
    }

    public enum SourceFactor {
        ONE(1), SRC_ALPHA(770);

        public final int value;

        SourceFactor(int value) { this.value = value; }
    }

    public enum DestFactor {
        ONE(1), ONE_MINUS_SRC_ALPHA(771);

        public final int value;

        DestFactor(int value) { this.value = value; }
    }
}
