package xaero.common;

// Stand-in for Xaero's Minimap's HudMod: the minimap's settings.
public class HudMod {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public boolean hideWaypointCoordinates;
        public boolean allowWrongWorldTeleportation;
        public boolean crossDimensionalTp = true;
        public boolean partialYTeleportation;

        public boolean getPartialYTeleportation() {
            return partialYTeleportation;
        }
    }
}
