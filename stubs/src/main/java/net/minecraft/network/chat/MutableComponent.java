/*
 * Holds a single text with no sibling components, unlike the game's, which can have more appended.
 */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// Stand-in for Minecraft 1.20.1's MutableComponent: a text and its style.
public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public Style m_7383_() {
        return style;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        return m_6270_(style.m_131140_(formatting));
    }

    @Override
    public String toString() {
        return style.equals(Style.EMPTY) ? text : text + " " + style;
    }
}
