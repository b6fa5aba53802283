/*
 * Holds one saved bed as a position, a label and a waypoint colour, and converts it to and from a
 * CompoundTag. Equality over all three fields drives the duplicate check when beds are placed.
 */
package com.symevik.wherediwakeup.xaero.keys;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

import xaero.hud.minimap.waypoint.WaypointColor;

public record XaeroBedInfoKey(BlockPos blockPos, String bedName, WaypointColor waypointColor) {
    public Tag toTag() {
        CompoundTag tag  = new CompoundTag();
        tag.m_128405_("x", this.blockPos.m_123341_());
        tag.m_128405_("y", this.blockPos.m_123342_());
        tag.m_128405_("z", this.blockPos.m_123343_());
        tag.m_128359_("bedName", this.bedName);
        // A null colour writes no colorIndex, and fromTag then restores it as RED.
        if (this.waypointColor != null) {
            // The colour is stored as its enum ordinal and read back through
            // WaypointColor.fromIndex.
            tag.m_128405_("colorIndex", this.waypointColor.ordinal());
        }
        return tag;
    }
    public static XaeroBedInfoKey fromTag(Tag tag) {
        if (tag instanceof CompoundTag compoundTag) {
            int x = compoundTag.m_128451_("x");
            int y = compoundTag.m_128451_("y");
            int z = compoundTag.m_128451_("z");
            BlockPos blockPos = new BlockPos(x,y,z);
            String bedName = compoundTag.m_128461_("bedName");
            WaypointColor waypointColor;
            if (compoundTag.m_128425_("colorIndex", Tag.TAG_INT)) {
                waypointColor = WaypointColor.fromIndex(compoundTag.m_128451_("colorIndex"));
            } else {
                waypointColor = WaypointColor.RED; // Default
            }
            return new XaeroBedInfoKey(blockPos, bedName, waypointColor);
        }
        // Any tag that is not a CompoundTag yields null, so callers must check the result.
        return null;
    }
}
