package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

// Stand-in for Xaero's Minimap's Waypoint: a named, coloured position.
public class Waypoint {
    private final int x, y, z;
    private final String name, initials;
    private final WaypointColor color;
    private boolean yIncluded = true;

    /**
     * The purpose is dropped here, though the minimap's own Waypoint keeps it.
     */
    public Waypoint(int x, int y, int z, String name, String initials, WaypointColor color, WaypointPurpose purpose) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
        this.initials = initials;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public boolean isYIncluded() {
        return yIncluded;
    }

    public void setYIncluded(boolean yIncluded) {
        this.yIncluded = yIncluded;
    }

    @Override
    public String toString() {
        return "[" + initials + "] " + name + " (" + color + ") at " + x + " " + (yIncluded ? y : "~") + " " + z;
    }
}
