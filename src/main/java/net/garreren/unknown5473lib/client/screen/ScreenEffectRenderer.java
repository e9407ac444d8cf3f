package net.garreren.unknown5473lib.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.garreren.unknown5473lib.Unknown5473LibMod;

/**
 * 屏幕效果渲染器，负责将闪烁效果绘制到屏幕上
 */
public class ScreenEffectRenderer {

    private ScreenEffectRenderer() {
        // 工具类私有构造函数
    }

    /**
     * 渲染所有活跃的屏幕闪烁效果
     * @param graphics Minecraft图形上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    public static void renderActiveFlashes(GuiGraphics graphics, int screenWidth, int screenHeight) {
        // The queue is concurrent, so iterating it while another thread adds flashes does not
        // throw.
        boolean hasRendered = false;

        for (ScreenFlash flash : ScreenEffectHandler.getActiveFlashes()) {
            if (flash.shouldRender()) {
                renderSingleFlash(graphics, screenWidth, screenHeight, flash);
                hasRendered = true;
            }
        }

        // 调试信息
        if (hasRendered && ScreenEffectHandler.getActiveFlashCount() > 1) {
            Unknown5473LibMod.LOGGER.debug("Rendering {} active flash effects", ScreenEffectHandler.getActiveFlashCount());
        }
    }

    /**
     * 渲染单个闪烁效果
     * @param graphics 图形上下文
     * @param width 屏幕宽度
     * @param height 屏幕高度
     * @param flash 闪烁效果实例
     */
    private static void renderSingleFlash(GuiGraphics graphics, int width, int height, ScreenFlash flash) {
        int renderColor = flash.getRenderColor();

        // 使用GuiGraphics.fill()以当前颜色覆盖整个屏幕
        graphics.fill(0, 0, width, height, renderColor);
    }
}
