package xaero.hud.minimap.world.container;

import java.util.HashSet;
import java.util.Set;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.hud.path.XaeroPath;

// Stand-in for Xaero's Minimap's MinimapWorldRootContainer: the container of one server, with its config and the
// connections between its worlds.
public class MinimapWorldRootContainer extends MinimapWorldContainer {
    private final Connections subWorldConnections = new Connections();
    public final Config config = new Config();

    public MinimapWorldRootContainer(XaeroPath path) {
        super(path, null);
    }

    public Connections getSubWorldConnections() {
        return subWorldConnections;
    }

    public static class Connections {
        private final Set<Set<MinimapWorld>> connected = new HashSet<>();

        public boolean isConnected(MinimapWorld a, MinimapWorld b) {
            return a != null && b != null && (a == b || connected.contains(Set.of(a, b)));
        }

        public void setConnected(MinimapWorld a, MinimapWorld b, boolean isConnected) {
            if (isConnected) connected.add(Set.of(a, b));
            else connected.remove(Set.of(a, b));
        }
    }

    public static class Config {
        public boolean teleportationEnabled = true;

        public boolean isTeleportationEnabled() {
            return teleportationEnabled;
        }
    }
}
