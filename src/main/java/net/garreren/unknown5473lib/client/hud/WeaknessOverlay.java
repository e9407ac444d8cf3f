/*
 * Shows a text hint in a bordered box, optionally with an image to its left, and animates it
 * through fade-in, hold and fade-out. showHint resets every animation field and starts the
 * fade-in. Each tick call advances a small state machine (0 hidden, 1 fading in, 2 holding with an
 * optional typewriter reveal, 3 fading out) and rolls new shake offsets. render only reads the
 * resulting alpha, wrapped lines and offsets to draw one frame. The enum's single instance owns
 * this shared state, and every style value is read from the public config at the moment it is
 * used.
 */
package net.garreren.unknown5473lib.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public enum WeaknessOverlay {
    INSTANCE;

    /**
     * Mutable at any time; a new value applies from the next tick or render, except maxLineWidth,
     * which only affects lines wrapped after the change.
     */
    public WeaknessOverlayConfig config = new WeaknessOverlayConfig();

    private float currentAlpha = 0.0F;
    private int state = 0; // 0=隐藏, 1=淡入, 2=持续, 3=淡出
    private int tickCounter = 0;

    private String fullText = "";
    /**
     * Length of the prefix of fullText shown by the typewriter; totalChars is String.length, so a
     * surrogate pair is revealed over two steps.
     */
    private int charsRevealed = 0;
    private int totalChars = 0;
    /**
     * Wrapped lines of the revealed prefix. render draws nothing while this is empty, so with the
     * typewriter on the box stays invisible through fade-in until the first character is revealed.
     */
    private List<FormattedCharSequence> currentDisplayLines = new ArrayList<>();

    private final Random random = new Random();
    private float shakeOffsetX = 0.0F;
    private float shakeOffsetY = 0.0F;

    /**
     * Restarts from fade-in even if a hint is already showing. text must not be null, since its
     * length is read. An empty string sets state 1, but tick returns early on empty fullText and
     * render sees no lines, so nothing appears.
     */
    public void showHint(String text) {
        this.fullText = text;
        config.text = text;
        this.state = 1;
        this.tickCounter = 0;
        this.currentAlpha = 0.0F;
        this.charsRevealed = 0;
        this.totalChars = text.length();
        this.currentDisplayLines.clear();
        // Without the typewriter the full text is wrapped now, so it is visible while fading in.
        if (!config.typewriterEnabled) {
            this.charsRevealed = totalChars;
            this.currentDisplayLines = new ArrayList<>(splitTextToLines(text, config.maxLineWidth));
        }
    }

    public void tick() {
        if (state == 0 || fullText.isEmpty()) return;
        tickCounter++;
        if (config.shakeEnabled && (state != 0)) {
            // Each offset is uniform in [-shakeIntensity, shakeIntensity); with intensity 2 and
            // nextFloat 0.75 it is (0.25) * 2 * 2 = 1.0. Offsets change once per tick, not per
            // frame.
            shakeOffsetX = (random.nextFloat() - 0.5F) * 2.0F * config.shakeIntensity;
            shakeOffsetY = (random.nextFloat() - 0.5F) * 2.0F * config.shakeIntensity;
        } else {
            shakeOffsetX = 0.0F;
            shakeOffsetY = 0.0F;
        }
        switch (state) {
            case 1: // 淡入
                // With fadeInDuration 10 and tickCounter 5, progress is 0.5 and EASE_OUT gives
                // alpha 0.75. A duration of 0 makes progress Infinity, so the hold starts on the
                // first tick.
                float progress = (float) tickCounter / config.fadeInDuration;
                float eased = WeaknessOverlayConfig.applyEasing(Math.min(progress, 1.0F), config.fadeInEasing);
                this.currentAlpha = Math.min(eased, 1.0F);
                if (progress >= 1.0F) {
                    this.currentAlpha = 1.0F;
                    this.state = 2;
                    // Resetting here makes the hold duration count from the start of state 2.
                    this.tickCounter = 0;
                    if (config.typewriterEnabled) {
                        this.charsRevealed = 0;
                        this.currentDisplayLines.clear();
                    } else {
                        this.charsRevealed = totalChars;
                        // Re-wraps the full text so a maxLineWidth changed during fade-in is
                        // applied.
                        this.currentDisplayLines = new ArrayList<>(splitTextToLines(fullText, config.maxLineWidth));
                    }
                }
                break;
            case 2: // 持续显示
                if (config.typewriterEnabled && charsRevealed < totalChars) {
                    // typewriterDelay must be positive while the typewriter is on, since it is the
                    // modulus. With delay 2 one character appears every second tick, so 40
                    // characters take 80 ticks.
                    if (tickCounter % config.typewriterDelay == 0) {
                        charsRevealed++;
                        String partial = fullText.substring(0, Math.min(charsRevealed, totalChars));
                        // The whole prefix is re-wrapped on each step, so a growing word can move
                        // to the next line.
                        this.currentDisplayLines = new ArrayList<>(splitTextToLines(partial, config.maxLineWidth));
                    }
                }
                // A positive totalDisplayDuration replaces holdDuration, and either one counts
                // typewriter time as part of the hold.
                int effectiveHold = config.totalDisplayDuration > 0 ? config.totalDisplayDuration : config.holdDuration;
                // Both conditions must hold: with holdDuration 60 and a reveal finishing at tick
                // 80, fade-out begins at tick 80.
                if (tickCounter >= effectiveHold && (!config.typewriterEnabled || charsRevealed >= totalChars)) {
                    this.state = 3;
                    this.tickCounter = 0;
                }
                break;
            case 3: // 淡出
                float fadeOutProgress = (float) tickCounter / config.fadeOutDuration;
                float easedOut = WeaknessOverlayConfig.applyEasing(Math.min(fadeOutProgress, 1.0F), config.fadeOutEasing);
                // With EASE_IN, fadeOutDuration 10 and tickCounter 5, easedOut is 0.25 and alpha
                // is 0.75.
                this.currentAlpha = Math.max(1.0F - easedOut, 0.0F);
                if (fadeOutProgress >= 1.0F) {
                    this.currentAlpha = 0.0F;
                    this.state = 0;
                    // Clearing fullText makes later ticks return early until the next showHint.
                    this.fullText = "";
                    this.currentDisplayLines.clear();
                }
                break;
        }
    }

    public void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Only drawing is skipped here; the animation fields are left unchanged.
        if (mc.player == null || mc.screen != null) return;
        // Alpha at or below 0.001 would be invisible, so the frame is skipped.
        if (state == 0 || currentAlpha <= 0.001F || currentDisplayLines.isEmpty()) return;

        GuiGraphics gui = event.getGuiGraphics();
        Font font = mc.font;
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // ===== 计算文本部分尺寸 =====
        int maxTextWidth = currentDisplayLines.stream().mapToInt(font::width).max().orElse(0);
        int lineHeight = font.lineHeight;
        int totalTextHeight = currentDisplayLines.size() * lineHeight;

        // ===== 图片尺寸计算 =====
        int imageRenderWidth = 0;
        int imageRenderHeight = 0;
        boolean hasImage = config.imageEnabled && config.imageLocation != null;
        if (hasImage) {
            TextureManager textureManager = mc.getTextureManager();
            // Only a null texture turns the image off; otherwise it is sized and drawn.
            AbstractTexture texture = textureManager.getTexture(config.imageLocation);
            if (texture != null) {
                int imgW = config.imageWidth > 0 ? config.imageWidth : 32;
                int imgH = config.imageHeight > 0 ? config.imageHeight : 32;
                imgW = Math.min(imgW, config.imageMaxWidth);
                imgH = Math.min(imgH, config.imageMaxHeight);
                // imgW and imgH only set the aspect ratio. Unless imageHeight is set, the drawn
                // height follows the text: two lines at a line height of 9 with the 32 by 32
                // default give an 18 by 18 image.
                int targetHeight = config.imageHeight > 0 ? config.imageHeight : (totalTextHeight > 0 ? totalTextHeight : 32);
                targetHeight = Math.min(targetHeight, config.imageMaxHeight);
                float aspect = (float) imgW / imgH;
                int targetWidth = (int) (targetHeight * aspect);
                targetWidth = Math.min(targetWidth, config.imageMaxWidth);
                // Guards a cap of 0 or a tiny aspect ratio so the image keeps a visible size.
                if (targetWidth <= 0) targetWidth = 16;
                if (targetHeight <= 0) targetHeight = 16;
                imageRenderWidth = targetWidth;
                imageRenderHeight = targetHeight;
            } else {
                hasImage = false;
            }
        }

        // ===== 总内容尺寸（文本 + 图片，水平并列）=====
        int totalContentWidth = maxTextWidth;
        // Content is as tall as the taller of the text block and the image.
        int totalContentHeight = Math.max(totalTextHeight, hasImage ? imageRenderHeight : 0);
        if (hasImage) {
            totalContentWidth += imageRenderWidth + config.imageSpacing;
        }

        int boxWidth = totalContentWidth + config.paddingHorizontal * 2;
        int boxHeight = totalContentHeight + config.paddingVertical * 2;

        // ===== 计算矩形框基准位置 =====
        int baseX, baseY;
        switch (config.anchor) {
            case TOP_LEFT:       baseX = config.xOffset; baseY = config.yOffset; break;
            case TOP_CENTER:     baseX = (screenWidth - boxWidth) / 2 + config.xOffset; baseY = config.yOffset; break;
            // On right and bottom anchors the offset is subtracted, so a positive value moves the
            // box in from that edge.
            case TOP_RIGHT:      baseX = screenWidth - boxWidth - config.xOffset; baseY = config.yOffset; break;
            case CENTER_LEFT:    baseX = config.xOffset; baseY = (screenHeight - boxHeight) / 2 + config.yOffset; break;
            case CENTER:         baseX = (screenWidth - boxWidth) / 2 + config.xOffset; baseY = (screenHeight - boxHeight) / 2 + config.yOffset; break;
            case CENTER_RIGHT:   baseX = screenWidth - boxWidth - config.xOffset; baseY = (screenHeight - boxHeight) / 2 + config.yOffset; break;
            case BOTTOM_LEFT:    baseX = config.xOffset; baseY = screenHeight - boxHeight - config.yOffset; break;
            case BOTTOM_CENTER:  baseX = (screenWidth - boxWidth) / 2 + config.xOffset; baseY = screenHeight - boxHeight - config.yOffset; break;
            case BOTTOM_RIGHT:   baseX = screenWidth - boxWidth - config.xOffset; baseY = screenHeight - boxHeight - config.yOffset; break;
            default:             baseX = (screenWidth - boxWidth) / 2; baseY = config.yOffset; break;
        }

        // 应用抖动偏移（矩形框整体）
        int x = (int) (baseX + shakeOffsetX);
        int y = (int) (baseY + shakeOffsetY);

        // ===== 颜色 Alpha 混合 =====
        // Each color keeps its own alpha, scaled by the fade; the default textColor is opaque
        // white.
        int finalBg = applyAlpha(config.bgColor, currentAlpha);
        int finalBorder = applyAlpha(config.borderColor, currentAlpha);
        int finalText = applyAlpha(config.textColor, currentAlpha);

        // ===== 绘制矩形框（以 x,y 为左上角）=====
        gui.fill(x, y, x + boxWidth, y + boxHeight, finalBg);
        // The border strips lie inside the box, so a border wider than the padding overlaps the
        // content.
        if (config.borderWidth > 0) {
            gui.fill(x, y, x + boxWidth, y + config.borderWidth, finalBorder);
            gui.fill(x, y + boxHeight - config.borderWidth, x + boxWidth, y + boxHeight, finalBorder);
            gui.fill(x, y, x + config.borderWidth, y + boxHeight, finalBorder);
            gui.fill(x + boxWidth - config.borderWidth, y, x + boxWidth, y + boxHeight, finalBorder);
        }

        // ===== 绘制图片（在文本左侧）=====
        if (hasImage && imageRenderWidth > 0 && imageRenderHeight > 0) {
            int imageX = x + config.paddingHorizontal;
            // Centers the image vertically within the content height, rounding down on odd
            // differences.
            int imageY = y + config.paddingVertical + (totalContentHeight - imageRenderHeight) / 2;
            RenderSystem.setShaderTexture(0, config.imageLocation);
            // The blit is batched and drawn later, so its own colour carries the fade. Shader
            // colour is reset to opaque afterwards so later GUI rendering is not tinted.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, currentAlpha);
            gui.blit(RenderType::guiTextured, config.imageLocation, imageX, imageY,
                    0.0F, 0.0F, imageRenderWidth, imageRenderHeight, imageRenderWidth, imageRenderHeight, applyAlpha(0xFFFFFFFF, currentAlpha));
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // ===== 绘制文本（在图片右侧，垂直居中）=====
        int textStartX = x + config.paddingHorizontal + (hasImage ? imageRenderWidth + config.imageSpacing : 0);
        int textStartY = y + config.paddingVertical;
        // Text is centered vertically against a taller image. Lines are left-aligned.
        int textOffsetY = (totalContentHeight - totalTextHeight) / 2;
        for (FormattedCharSequence line : currentDisplayLines) {
            int lineY = textStartY + textOffsetY;
            gui.drawString(font, line, textStartX, lineY, finalText, config.textShadow);
            textOffsetY += lineHeight;
        }
    }

    /**
     * Wraps at maxWidth GUI pixels with the client font, so a client and its font must exist. It
     * returns a new mutable list, and an empty input gives no lines.
     */
    private List<FormattedCharSequence> splitTextToLines(String text, int maxWidth) {
        if (text.isEmpty()) return new ArrayList<>();
        Font font = Minecraft.getInstance().font;
        return new ArrayList<>(font.split(Component.nullToEmpty(text), maxWidth));
    }

    /**
     * Scales only the top alpha byte and keeps RGB: an alpha of 200 at multiplier 0.5 becomes 100.
     * The 0xFF mask undoes sign extension for alphas of 128 or more.
     */
    private int applyAlpha(int color, float multiplier) {
        int originalAlpha = (color >> 24) & 0xFF;
        int newAlpha = (int) (originalAlpha * multiplier);
        newAlpha = Math.min(newAlpha, 255);
        return (newAlpha << 24) | (color & 0xFFFFFF);
    }
}
