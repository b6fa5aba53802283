package xaero.hud.minimap.module;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.hud.minimap.world.container.MinimapWorldContainer;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;
import xaero.hud.path.XaeroPath;

// Stand-in for Xaero's Minimap's MinimapSession: one server's minimap worlds, one for each dimension, the one that
// follows the client player, and the one on show.
public class MinimapSession {
    private static final Map<String, ResourceKey<Level>> DIMENSIONS = Map.of("dim%0", Level.OVERWORLD, "dim%-1", Level.NETHER, "dim%1", Level.END);
    public final MinimapWorldRootContainer root;
    private final Map<XaeroPath, MinimapWorld> worlds = new HashMap<>();
    private final WorldState worldState = new WorldState();

    public MinimapSession(String rootName) {
        root = new MinimapWorldRootContainer(XaeroPath.root(rootName));
        for (String directory : DIMENSIONS.keySet()) {
            XaeroPath path = root.getPath().resolve(directory);
            worlds.put(path, new MinimapWorld(new MinimapWorldContainer(path, root)));
        }
    }

    public MinimapWorld getWorld(ResourceKey<Level> dimension) {
        for (Map.Entry<String, ResourceKey<Level>> entry : DIMENSIONS.entrySet()) {
            if (entry.getValue() == dimension) return worlds.get(root.getPath().resolve(entry.getKey()));
        }
        return null;
    }

    public WorldManager getWorldManager() {
        return new WorldManager();
    }

    public WorldStateUpdater getWorldStateUpdater() {
        return new WorldStateUpdater();
    }

    public DimensionHelper getDimensionHelper() {
        return new DimensionHelper();
    }

    public WorldState getWorldState() {
        return worldState;
    }

    public class WorldManager {
        /** The world on show: the one the map was switched to, or else the auto world. */
        public MinimapWorld getCurrentWorld() {
            return worldState.customWorldPath != null ? worlds.get(worldState.customWorldPath) : getAutoWorld();
        }

        /** The world of the client player's dimension when the world state was last updated. */
        public MinimapWorld getAutoWorld() {
            return worldState.autoWorld;
        }
    }

    public class WorldStateUpdater {
        public void update() {
            worldState.autoWorld = getWorld(Minecraft.m_91087_().f_91074_.level.m_46472_());
        }
    }

    public class DimensionHelper {
        public ResourceKey<Level> getDimensionKeyForDirectoryName(String directory) {
            return DIMENSIONS.get(directory);
        }

        /** How much smaller the coordinates of the world are than those of the client player's dimension. */
        public double getDimensionDivision(MinimapWorld world) {
            return scale(DIMENSIONS.get(world.getContainer().getPath().getLastNode())) / scale(Minecraft.m_91087_().f_91074_.level.m_46472_());
        }

        private double scale(ResourceKey<Level> dimension) {
            return dimension == Level.NETHER ? 8 : 1;
        }
    }

    public class WorldState {
        private XaeroPath customWorldPath;
        private MinimapWorld autoWorld;

        public void setCustomWorldPath(XaeroPath path) {
            customWorldPath = path;
        }

        public XaeroPath getAutoRootContainerPath() {
            return root.getPath();
        }
    }
}
