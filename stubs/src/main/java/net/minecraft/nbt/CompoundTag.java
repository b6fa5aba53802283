package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft 1.20.1's CompoundTag: tags stored by key, read back by key and type.
public class CompoundTag implements Tag {
    private static final int BYTE = 1, STRING = 8;
    private final Map<String, Tag> tags = new HashMap<>();

    private record Value(int getId, Object value) implements Tag {
    }

    @Override
    public int getId() {
        return TAG_COMPOUND;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new Value(TAG_INT, value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new Value(STRING, value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new Value(BYTE, value));
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public int m_128451_(String key) {
        return m_128425_(key, TAG_INT) ? (int) ((Value) tags.get(key)).value() : 0;
    }

    public String m_128461_(String key) {
        return m_128425_(key, STRING) ? (String) ((Value) tags.get(key)).value() : "";
    }

    public boolean m_128471_(String key) {
        return m_128425_(key, BYTE) && (boolean) ((Value) tags.get(key)).value();
    }

    /** The list under key, or a new empty one when there is none or its elements are of another type. */
    public ListTag m_128437_(String key, int type) {
        if (m_128425_(key, TAG_LIST)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.get(0).getId() == type) return list;
        }
        return new ListTag();
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }
}
