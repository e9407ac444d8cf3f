// Stand-in for Minecraft 1.21.4 (the game): a literal or translatable text with a style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public String getKey() { return key; }

    @Override
    public String contents() { return key != null ? Language.getOrDefault(key) : literal; }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    /**
     * Replaces the whole style with this format, while the game merges the format into the
     * existing style.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        this.style = new Style(format);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}
