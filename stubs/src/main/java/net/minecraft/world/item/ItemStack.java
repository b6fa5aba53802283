package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

// Stand-in for Minecraft 1.20.1's ItemStack: an item and the custom name given to it, if any.
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", null);
    private final String item;
    private final String customName;

    public ItemStack(String item, String customName) {
        this.item = item;
        this.customName = customName;
    }

    public boolean m_41788_() {
        return customName != null;
    }

    public Component m_41611_() {
        return Component.m_237113_(m_41788_() ? customName : item);
    }
}
