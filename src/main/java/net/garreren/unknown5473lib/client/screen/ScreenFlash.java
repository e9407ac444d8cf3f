/*
 * One timed full-screen colour flash: opacity ramps up over the fade-in, holds at 1 for the
 * sustain, then ramps down, and the colour is packed as ARGB for a fill. ScreenEffectHandler calls
 * tick once per client tick and drops the flash once it returns true; ScreenEffectRenderer reads
 * shouldRender and getRenderColor between ticks. Opacity starts at 0, so nothing is drawn before
 * the first tick.
 */
package net.garreren.unknown5473lib.client.screen;

/**
 * 单个屏幕闪烁效果
 */
public class ScreenFlash {

    private final int fadeInDuration;    // 淡入时间（ticks）
    private final int sustainDuration;   // 保持时间（ticks）
    private final int fadeOutDuration;   // 淡出时间（ticks）
    private final int redComponent;      // 红色分量 0-255
    private final int greenComponent;    // 绿色分量 0-255
    private final int blueComponent;     // 蓝色分量 0-255
    private final int totalLifecycle;    // 总生命周期
    private int currentTick;             // 当前tick计数
    private boolean isExpired;           // 是否已过期
    private float currentOpacity;        // 当前透明度 0.0-1.0

    /**
     * 创建新的屏幕闪烁效果
     * @param fadeInTicks 淡入时间（ticks）
     * @param sustainTicks 保持时间（ticks）
     * @param fadeOutTicks 淡出时间（ticks）
     * @param red 红色分量 0-255
     * @param green 绿色分量 0-255
     * @param blue 蓝色分量 0-255
     */
    public ScreenFlash(int fadeInTicks, int sustainTicks, int fadeOutTicks, int red, int green, int blue) {
        // Fade lengths are at least 1, so the divisions in updateOpacity never divide by zero;
        // sustain may be 0.
        this.fadeInDuration = Math.max(1, fadeInTicks);
        this.sustainDuration = Math.max(0, sustainTicks);
        this.fadeOutDuration = Math.max(1, fadeOutTicks);
        this.currentTick = 0;
        // E.g. 5, 10 and 8 give a lifetime of 23 ticks.
        this.totalLifecycle = fadeInDuration + sustainDuration + fadeOutDuration;
        this.redComponent = clampColorComponent(red);
        this.greenComponent = clampColorComponent(green);
        this.blueComponent = clampColorComponent(blue);
        this.isExpired = false;
        this.currentOpacity = 0.0f;
    }

    /**
     * 更新闪烁效果状态
     * @return 是否已过期
     */
    public boolean tick() {
        currentTick++;

        // With 5, 10 and 8 this trips at tick 23, the same tick the fade-out opacity reaches 0, so
        // the last visible tick is 22 at opacity 0.125.
        if (currentTick >= totalLifecycle) {
            isExpired = true;
        }

        updateOpacity();
        return isExpired;
    }

    /**
     * 获取当前帧应该渲染的颜色（包含透明度）
     * @return ARGB颜色值
     */
    public int getRenderColor() {
        if (isExpired || currentOpacity <= 0) {
            return 0x00000000; // 完全透明
        }

        // E.g. opacity 0.5 gives alpha 127; each channel stays in its own byte because the
        // components were clamped to 0..255.
        int alpha = (int)(currentOpacity * 255);
        return (alpha << 24) | (redComponent << 16) | (greenComponent << 8) | blueComponent;
    }

    /**
     * 获取当前效果是否应该渲染
     * @return 是否应该渲染
     */
    public boolean shouldRender() {
        return !isExpired && currentOpacity > 0;
    }

    /**
     * 获取当前是否已过期
     * @return 是否过期
     */
    public boolean isExpired() {
        return isExpired;
    }

    /**
     * 获取当前透明度
     * @return 透明度 0.0-1.0
     */
    public float getCurrentOpacity() {
        return currentOpacity;
    }

    /**
     * 更新透明度计算
     */
    private void updateOpacity() {
        // Fade-in peaks at (fadeIn - 1) / fadeIn, e.g. 4/5 = 0.8, and jumps to 1 when the sustain
        // starts; with a sustain of 0, fade-out starts at progress 0, which also gives 1.
        if (currentTick < fadeInDuration) {
            // 淡入阶段
            currentOpacity = (float)currentTick / fadeInDuration;
        } else if (currentTick < fadeInDuration + sustainDuration) {
            // 保持阶段
            currentOpacity = 1.0f;
        } else {
            // 淡出阶段
            int fadeOutProgress = currentTick - (fadeInDuration + sustainDuration);
            currentOpacity = 1.0f - (float)fadeOutProgress / fadeOutDuration;
            currentOpacity = Math.max(0.0f, currentOpacity); // 确保不小于0
        }
    }

    /**
     * 确保颜色分量在0-255范围内
     * @param component 颜色分量
     * @return 限制后的分量
     */
    private static int clampColorComponent(int component) {
        // E.g. 300 becomes 255 and -5 becomes 0, so a component cannot spill into a neighbouring
        // byte of the ARGB value.
        return Math.min(255, Math.max(0, component));
    }
}
