package net.garreren.unknown5473lib.client.screen;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 屏幕效果处理器，管理所有屏幕闪烁效果
 */
public class ScreenEffectHandler {

    // 线程安全的活跃闪烁队列
    private static final ConcurrentLinkedQueue<ScreenFlash> activeFlashes = new ConcurrentLinkedQueue<>();

    // 延迟闪烁队列
    private static final ConcurrentLinkedQueue<DelayedFlash> delayedFlashes = new ConcurrentLinkedQueue<>();

    private ScreenEffectHandler() {
        // 工具类私有构造函数
    }

    /**
     * 触发爆炸发光效果（默认配置）
     * 快速亮起，短暂保持，快速消退
     */
    public static void triggerExplosionFlash() {
        // 5 ticks in, 10 held, 8 out, white: 23 ticks in total.
        activeFlashes.offer(new ScreenFlash(5, 10, 8, 255, 255, 255));
    }

    /**
     * 触发自定义闪烁效果
     * @param fadeInTicks 淡入时间（ticks）
     * @param sustainTicks 保持时间（ticks）
     * @param fadeOutTicks 淡出时间（ticks）
     * @param red 红色分量 0-255
     * @param green 绿色分量 0-255
     * @param blue 蓝色分量 0-255
     */
    public static void triggerCustomFlash(int fadeInTicks, int sustainTicks, int fadeOutTicks,
                                          int red, int green, int blue) {
        activeFlashes.offer(new ScreenFlash(fadeInTicks, sustainTicks, fadeOutTicks, red, green, blue));
    }

    /**
     * 触发红色警告闪烁
     * @param fadeInTicks 淡入时间
     * @param sustainTicks 保持时间
     * @param fadeOutTicks 淡出时间
     */
    public static void triggerRedFlash(int fadeInTicks, int sustainTicks, int fadeOutTicks) {
        triggerCustomFlash(fadeInTicks, sustainTicks, fadeOutTicks, 255, 0, 0);
    }

    /**
     * 触发绿色提示闪烁
     * @param fadeInTicks 淡入时间
     * @param sustainTicks 保持时间
     * @param fadeOutTicks 淡出时间
     */
    public static void triggerGreenFlash(int fadeInTicks, int sustainTicks, int fadeOutTicks) {
        triggerCustomFlash(fadeInTicks, sustainTicks, fadeOutTicks, 0, 255, 0);
    }

    /**
     * 触发蓝色魔法闪烁
     * @param fadeInTicks 淡入时间
     * @param sustainTicks 保持时间
     * @param fadeOutTicks 淡出时间
     */
    public static void triggerBlueFlash(int fadeInTicks, int sustainTicks, int fadeOutTicks) {
        triggerCustomFlash(fadeInTicks, sustainTicks, fadeOutTicks, 0, 0, 255);
    }

    /**
     * 延迟触发闪烁效果
     * @param delayTicks 延迟时间（ticks）
     * @param fadeInTicks 淡入时间
     * @param sustainTicks 保持时间
     * @param fadeOutTicks 淡出时间
     * @param red 红色分量
     * @param green 绿色分量
     * @param blue 蓝色分量
     */
    public static void scheduleDelayedFlash(int delayTicks, int fadeInTicks, int sustainTicks, int fadeOutTicks,
                                            int red, int green, int blue) {
        // Queued separately and moved to the active queue once the delay runs out.
        delayedFlashes.offer(new DelayedFlash(delayTicks, fadeInTicks, sustainTicks, fadeOutTicks, red, green, blue));
    }

    /**
     * 获取活跃闪烁队列（供渲染器使用）
     * @return 活跃闪烁队列
     */
    static ConcurrentLinkedQueue<ScreenFlash> getActiveFlashes() {
        return activeFlashes;
    }

    /**
     * 更新所有活跃闪烁效果
     * @return 是否还有活跃的闪烁效果
     */
    public static boolean updateActiveFlashes() {
        // 更新延迟闪烁
        updateDelayedFlashes();

        // The delayed queue is updated first, so a flash released this tick is already active
        // before this check.
        if (activeFlashes.isEmpty()) {
            return false;
        }

        // 更新所有活跃闪烁，移除已结束的
        activeFlashes.removeIf(ScreenFlash::tick);

        return !activeFlashes.isEmpty();
    }

    /**
     * 更新延迟闪烁队列
     */
    private static void updateDelayedFlashes() {
        delayedFlashes.removeIf(delayedFlash -> {
            // A delay of 0 or less is released on the first update; a delay of N is released on
            // the Nth update.
            if (--delayedFlash.remainingTicks <= 0) {
                // 延迟结束，转为活跃闪烁
                activeFlashes.offer(new ScreenFlash(
                        delayedFlash.fadeIn,
                        delayedFlash.sustain,
                        delayedFlash.fadeOut,
                        delayedFlash.red,
                        delayedFlash.green,
                        delayedFlash.blue
                ));
                return true;
            }
            return false;
        });
    }

    /**
     * 清除所有效果（用于重置或调试）
     */
    public static void clearAllFlashes() {
        activeFlashes.clear();
        delayedFlashes.clear();
    }

    /**
     * 获取当前闪烁数量（含延迟闪烁，调试用）
     * @return 活跃与延迟闪烁数量之和
     */
    public static int getActiveFlashCount() {
        // Also counts delayed flashes, so the renderer's debug log can report more flashes than
        // are being drawn.
        return activeFlashes.size() + delayedFlashes.size();
    }

    /**
     * 延迟闪烁数据类
     */
    private static class DelayedFlash {
        int remainingTicks;
        final int fadeIn;
        final int sustain;
        final int fadeOut;
        final int red, green, blue;

        public DelayedFlash(int delayTicks, int fadeIn, int sustain, int fadeOut, int red, int green, int blue) {
            this.remainingTicks = delayTicks;
            this.fadeIn = fadeIn;
            this.sustain = sustain;
            this.fadeOut = fadeOut;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }
}
