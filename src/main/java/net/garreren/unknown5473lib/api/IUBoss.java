/*
 * Contract for a boss that supplies its own health-bar presentation: bar and frame data, a
 * texture, name text, colour and Y position, a draw callback, and an intermediate health value
 * that can be read and changed.
 */
package net.garreren.unknown5473lib.api;

import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

public interface IUBoss {
    boolean shouldDarkenScreen();//是否变暗屏幕
    boolean isCustomizeBar();//是否自定义血条（true时不渲染原版血条例如末影龙战斗时）
    boolean isSky();//是否为天空血条
    int[] getBar();//血条
    int[] getBarFrame();//血条框
    int getNameY();//近景血条名称Y轴
    String getNameB();//血条名称
    String getNameColour();//血条名称颜色
    void drawBar(CustomizeGuiOverlayEvent.BossEventProgress event, int x, int y, IUBoss entity, float fade);//血条代码
    String getBarTexture();//血条纹理
    /**
     * The default body does nothing, so implementers need not provide it.
     */
    default void removeEntity(IUBoss entity) {
    }

    float getIntermediateHealth();//中间血量（吸收血量）
    void setIntermediateHealth(float health);//中间血量（修改）
}
