package net.minecraft.network.chat;

// Stand-in for Minecraft 1.20.1's Component. No language is loaded, so a translatable text reads as its key.
public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
