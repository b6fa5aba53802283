package xaero.hud.minimap.waypoint;

// Stand-in for Xaero's Minimap's WaypointPurpose.
public enum WaypointPurpose {
    NORMAL
}
