/*
 * Static entry points that open a FadeTextScreen on the client. Each overload turns its input into
 * a List<Component> and funnels into the five-argument version, which replaces the current screen;
 * the forms without timings use fixed defaults.
 */
package net.garreren.unknown5473lib.client.hud;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.garreren.unknown5473lib.client.gui.FadeTextScreen;

public class ScreenEffectManager {

    /**
     * 显示渐变文本序列
     * @param messages 显示的文字消息列表
     * @param fadeInTicks 淡入时长（单位：tick）
     * @param displayTicks 停留显示时长（单位：tick）
     * @param fadeOutTicks 淡出时长（单位：tick）
     * @param charDelayTicks 每字符显示延迟（单位：tick）
     */
    public static void showFadeTextSequence(List<Component> messages, int fadeInTicks, int displayTicks, int fadeOutTicks, int charDelayTicks) {
        // Replaces whatever screen is open; the new screen closes itself after its fade-out.
        Minecraft.getInstance().setScreen(new FadeTextScreen(messages, fadeInTicks, displayTicks, fadeOutTicks, charDelayTicks));
    }

    /**
     * 显示渐变文本序列（使用默认时长）
     * @param messages 显示的文字消息列表
     */
    public static void showFadeTextSequence(List<Component> messages) {
        // Given FadeTextScreen's timing, a charDelay of 2 reveals one character every 3 ticks.
        showFadeTextSequence(messages, 60, 80, 60, 2); // 默认3秒淡入，4秒显示，3秒淡出，每字符延迟0.1秒
    }

    /**
     * 显示渐变文本序列（使用字符串数组参数）
     * @param messages 显示的文字消息数组
     */
    public static void showFadeTextSequence(String... messages) {
        // Each string becomes a plain literal Component with no styling.
        List<Component> components = Arrays.stream(messages)
                .map(Component::literal)
                .collect(Collectors.toList());
        showFadeTextSequence(components);
    }

    /**
     * 显示渐变文本序列（处理MutableComponent类型的方法）
     * @param messages 可变组件消息列表
     */
    public static void showFadeTextSequenceFromMutable(List<MutableComponent> messages) {
        // The cast only widens the element type, because a List<MutableComponent> is not a
        // List<Component> under Java generics.
        List<Component> components = messages.stream()
                .map(component -> (Component) component)
                .collect(Collectors.toList());
        showFadeTextSequence(components);
    }

    /**
     * 显示渐变文本序列（处理具体类型的方法）
     * @param messages 消息列表，元素类型为Component的子类型
     */
    public static void showFadeTextSequenceWildcard(List<? extends Component> messages) {
        // Copying into a new list lets a list of any Component subtype be passed where a
        // List<Component> is required.
        List<Component> components = messages.stream()
                .map(component -> (Component) component)
                .collect(Collectors.toList());
        showFadeTextSequence(components);
    }
}
