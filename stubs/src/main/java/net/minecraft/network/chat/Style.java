package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// Stand-in for Minecraft 1.20.1's Style: colour, click and hover of a text.
public record Style(ChatFormatting color, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style m_131140_(ChatFormatting formatting) {
        return new Style(formatting, clickEvent, hoverEvent);
    }

    public Style m_131142_(ClickEvent event) {
        return new Style(color, event, hoverEvent);
    }

    public Style m_131144_(HoverEvent event) {
        return new Style(color, clickEvent, event);
    }
}
