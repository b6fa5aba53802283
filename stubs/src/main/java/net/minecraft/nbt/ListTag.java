package net.minecraft.nbt;

import java.util.ArrayList;

// Stand-in for Minecraft 1.20.1's ListTag: a list of tags.
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public int getId() {
        return TAG_LIST;
    }
}
