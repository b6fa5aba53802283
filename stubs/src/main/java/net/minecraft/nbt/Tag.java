package net.minecraft.nbt;

// Stand-in for Minecraft 1.20.1's Tag: an NBT value and its type id.
public interface Tag {
    int TAG_INT = 3;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    int getId();
}
