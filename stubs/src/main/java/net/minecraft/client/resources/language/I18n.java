package net.minecraft.client.resources.language;

// Stand-in for Minecraft 1.20.1's I18n. No language is loaded, so a key reads as itself, as the game shows a missing translation.
public class I18n {
    public static String m_118938_(String key, Object... args) {
        return key;
    }
}
