/*
 * Full-screen client overlay that darkens the view, types out a list of messages one character at
 * a time in the centre, holds, then lightens and closes itself. tick drives a three-phase state
 * machine (fade in, text, fade out) with one shared timer that is reset to 0 at each phase change.
 * render only reads the alpha, message index and character index that tick sets. While open it
 * reports itself as a pause screen and consumes keys, mouse clicks and Escape, so the sequence
 * runs to its end.
 */
package net.garreren.unknown5473lib.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class FadeTextScreen extends Screen {
    private final List<Component> messages; // 列表存储消息
    private final int fadeInTime;
    private final int displayTime;
    private final int fadeOutTime;
    private final int charDelay;

    private int timer;
    private float blackScreenAlpha = 0;
    private boolean isFadingIn = true;
    private boolean isDisplayingText = false;
    private boolean isFadingOut = false;

    // 逐字显示相关字段
    private int currentMessageIndex = 0; // 当前显示的消息索引
    private int currentCharIndex = 0;    // 当前显示的字符索引
    private int charTimer = 0;           // 字符显示计时器

    public FadeTextScreen(List<Component> messages, int fadeInTime, int displayTime, int fadeOutTime, int charDelay) {
        super(Component.empty());
        // Copies the list so later changes by the caller do not alter the sequence being shown.
        this.messages = new ArrayList<>(messages);
        this.fadeInTime = fadeInTime;
        this.displayTime = displayTime;
        this.fadeOutTime = fadeOutTime;
        this.charDelay = charDelay;
        this.timer = 0;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The panorama is drawn only when no level is loaded, such as on the title screen.
        if (this.minecraft != null && this.minecraft.level == null) {
            this.renderPanorama(guiGraphics, partialTick);
        }
        this.renderMenuBackground(guiGraphics);
        NeoForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, guiGraphics));
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The parent draws the background first, so the fill and text below go on top of it.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // 绘制黑色半透明背景
        if (blackScreenAlpha > 0) {
            // Alpha 0..1 becomes the top byte of an ARGB colour whose RGB is zero, i.e. black;
            // e.g. 0.5 gives 127, so the fill colour is 0x7F000000.
            int alpha = (int)(blackScreenAlpha * 255);
            guiGraphics.fill(0, 0, this.width, this.height, (alpha << 24)); // ARGB格式
        }

        // 如果正在显示文本且在文本显示阶段，则渲染当前显示的部分文本
        if (isDisplayingText && currentMessageIndex < messages.size()) {
            // 获取当前消息
            Component fullMessage = messages.get(currentMessageIndex);
            // 只显示前currentCharIndex个字符
            String fullText = fullMessage.getString();
            // Index 0 means nothing is shown yet, both at the start of the first message and right
            // after moving to the next one.
            if (currentCharIndex > 0) {
                String displayedText = fullText.substring(0, Math.min(currentCharIndex, fullText.length()));
                // Only the plain string is re-wrapped as a literal, so any styling on the original
                // Component is not drawn.
                Component partialMessage = Component.literal(displayedText);

                // 计算文本应该显示的位置
                int textWidth = this.font.width(partialMessage);
                // Centred on the width of the visible part only, so the line re-centres as each
                // character is added.
                int x = (this.width - textWidth) / 2;
                int y = this.height / 2 - 10;

                // 渲染文本
                guiGraphics.drawString(this.font, partialMessage, x + 1, y + 1, 0x000000, false); // 阴影
                guiGraphics.drawString(this.font, partialMessage, x, y, 0xFFFFFF, false); // 文字
            }
        }
    }

    @Override
    public void tick() {
        timer++;

        if (isFadingIn) {
            // 淡入阶段：从0%到100%
            blackScreenAlpha = Mth.clamp((float)timer / fadeInTime, 0.0f, 1.0f);
            // Resetting timer makes the text phase count from zero; alpha stays at 1 until
            // fade-out changes it.
            if (timer >= fadeInTime) {
                isFadingIn = false;
                isDisplayingText = true;
                timer = 0;
            }
        } else if (isDisplayingText) {
            // 文本显示阶段：逐字显示文本，保持100%不透明
            if (currentMessageIndex < messages.size()) {
                // 控制字符显示速度
                if (charTimer >= charDelay) {
                    // A character is added every charDelay + 1 ticks: charTimer climbs to
                    // charDelay through the else branch, then this branch takes one more tick.
                    // E.g. charDelay 2 reveals a character every 3 ticks.
                    currentCharIndex++;
                    charTimer = 0;

                    // 检查是否完成了当前消息的显示
                    String currentText = messages.get(currentMessageIndex).getString();
                    // A message ends one step after its last character appears, so the full text
                    // stays up for one extra interval; an empty message shows nothing for one
                    // interval.
                    if (currentCharIndex > currentText.length()) {
                        // 当前消息显示完毕，切换到下一条消息
                        currentCharIndex = 0;
                        // timer keeps running while characters are typed, so it is reset once the
                        // last message ends and displayTime counts from then.
                        currentMessageIndex++;

                        // 如果已经显示完所有消息，则进入显示计时阶段
                        if (currentMessageIndex >= messages.size()) {
                            // 重置计时器用于显示时间计算
                            timer = 0;
                        }
                    }
                } else {
                    charTimer++;
                }
            } else {
                // 所有消息已显示完毕，等待显示时间结束
                if (timer >= displayTime) {
                    // With an empty message list this branch is reached at once, so the screen
                    // just holds black for displayTime ticks.
                    isDisplayingText = false;
                    isFadingOut = true;
                    timer = 0;
                }
            }
        } else if (isFadingOut) {
            // 淡出阶段：从100%到0%
            blackScreenAlpha = Mth.clamp(1.0f - (float)timer / fadeOutTime, 0.0f, 1.0f);
            // Opacity falls linearly from 1; e.g. fadeOutTime 60 at tick 15 gives 0.75, and the
            // screen closes once the timer reaches fadeOutTime.
            if (timer >= fadeOutTime) {
                // It closes with or without a player; on the title screen the game goes back to
                // its menu.
                if (this.minecraft != null) {
                    this.minecraft.setScreen(null);
                }
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        // As a pause screen it stops single-player game time while the sequence plays.
        return true;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape does not close it, and the overrides below consume every key and click, so none
        // of them reach the default handling.
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return true;
    }
}
