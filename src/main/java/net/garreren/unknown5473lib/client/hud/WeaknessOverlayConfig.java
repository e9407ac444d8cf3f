/*
 * Holds every tunable setting of the overlay as public mutable fields: placement, colors, padding,
 * image sizing, typewriter speed, shake, and durations counted in tick calls. applyEasing turns a
 * linear 0 to 1 progress into the eased value used for fade alpha.
 */
package net.garreren.unknown5473lib.client.hud;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;

public class WeaknessOverlayConfig {
    // 基础内容
    public String text = "";

    public enum Anchor {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        CENTER_LEFT, CENTER, CENTER_RIGHT,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }
    public Anchor anchor = Anchor.TOP_CENTER;
    public int xOffset = 0;
    public int yOffset = 15;

    // 矩形框样式（x,y 为矩形框左上角）
    public int bgColor = new Color(20, 20, 20, 200).getRGB();
    public int borderColor = new Color(255, 255, 255, 80).getRGB();
    public int borderWidth = 2;
    public int paddingHorizontal = 16;
    public int paddingVertical = 8;

    // 文本样式
    public int textColor = 0xFFFFFFFF;
    public boolean textShadow = true;
    public int maxLineWidth = 200;

    // 图片
    public boolean imageEnabled = false;
    public ResourceLocation imageLocation = null;   // 图片资源位置
    public int imageWidth = 0;                 // 自定义宽度（0=默认 32）
    public int imageHeight = 0;                // 自定义高度（0=自动计算以匹配文本高度）
    public int imageSpacing = 8;               // 图片与文本间距（像素）
    public int imageMaxWidth = 64;             // 最大允许宽度（保护）
    public int imageMaxHeight = 64;            // 最大允许高度

    // 打字效果
    public boolean typewriterEnabled = false;
    /**
     * Ticks between revealed characters; it must be positive while the typewriter is on, because
     * the overlay uses it as a modulus.
     */
    public int typewriterDelay = 2;

    // 动画
    public EasingType fadeInEasing = EasingType.EASE_OUT;
    public EasingType fadeOutEasing = EasingType.EASE_IN;
    public int fadeInDuration = 10;
    public int holdDuration = 60;
    public int fadeOutDuration = 10;
    /**
     * 0 falls back to holdDuration; any positive value replaces it.
     */
    public int totalDisplayDuration = 0;

    // 抖动
    public boolean shakeEnabled = false;
    public float shakeIntensity = 2.0F;

    public enum EasingType {
        LINEAR, EASE_IN, EASE_OUT, EASE_IN_OUT
    }

    /**
     * Expects t in 0 to 1, which the overlay clamps. Every curve maps 0 to 0 and 1 to 1; at t =
     * 0.25 EASE_IN gives 0.0625 and EASE_IN_OUT gives 0.125.
     */
    public static float applyEasing(float t, EasingType type) {
        return switch (type) {
            case LINEAR -> t;
            case EASE_IN -> t * t;
            case EASE_OUT -> 1.0F - (1.0F - t) * (1.0F - t);
            case EASE_IN_OUT -> t < 0.5 ? 2.0F * t * t : 1.0F - (float)Math.pow(-2.0F * t + 2.0F, 2.0) / 2.0F;
        };
    }
}
