// Stand-in for Minecraft 1.21.4 (the game): a text component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The text of this component alone, without its siblings. */
    String contents();

    Style getStyle();

    List<Component> getSiblings();

    default String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }

    static MutableComponent empty() { return literal(""); }

    /**
     * Literal here; the game resolves the bound key.
     */
    static MutableComponent keybind(String name) { return literal(name); }

    static Component nullToEmpty(String text) { return text != null ? literal(text) : empty(); }
}
