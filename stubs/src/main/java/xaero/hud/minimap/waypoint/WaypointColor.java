package xaero.hud.minimap.waypoint;

// Stand-in for Xaero's Minimap's WaypointColor, numbered as the chat colours are.
public enum WaypointColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, PURPLE, YELLOW, WHITE;

    public static WaypointColor fromIndex(int index) {
        return values()[index];
    }
}
