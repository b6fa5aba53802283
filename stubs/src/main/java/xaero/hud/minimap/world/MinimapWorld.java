package xaero.hud.minimap.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.world.container.MinimapWorldContainer;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;

// Stand-in for Xaero's Minimap's MinimapWorld: named waypoint sets, one of them current.
public class MinimapWorld {
    private final MinimapWorldContainer container;
    private final Map<String, WaypointSet> waypointSets = new HashMap<>();
    private String currentWaypointSetId = "gui.xaero_default";

    public MinimapWorld(MinimapWorldContainer container) {
        this.container = container;
        addWaypointSet(currentWaypointSetId);
    }

    /** A new, empty set under name, in place of any set of that name. */
    public void addWaypointSet(String name) {
        waypointSets.put(name, new WaypointSet(name));
    }

    public void removeWaypointSet(String name) {
        waypointSets.remove(name);
    }

    public WaypointSet getWaypointSet(String name) {
        return waypointSets.get(name);
    }

    public void setCurrentWaypointSetId(String id) {
        currentWaypointSetId = id;
    }

    public WaypointSet getCurrentWaypointSet() {
        return waypointSets.get(currentWaypointSetId);
    }

    public MinimapWorldContainer getContainer() {
        return container;
    }

    public MinimapWorldRootContainer.Config getRootConfig() {
        return container.getRoot().config;
    }

    public static class WaypointSet extends ArrayList<Waypoint> {
        public final String name;

        WaypointSet(String name) {
            this.name = name;
        }
    }
}
