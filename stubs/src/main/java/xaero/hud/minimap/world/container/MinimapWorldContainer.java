package xaero.hud.minimap.world.container;

import xaero.hud.path.XaeroPath;

// Stand-in for Xaero's Minimap's MinimapWorldContainer: a folder of minimap worlds, such as a dimension's.
public class MinimapWorldContainer {
    private final XaeroPath path;
    private final MinimapWorldRootContainer root;

    public MinimapWorldContainer(XaeroPath path, MinimapWorldRootContainer root) {
        this.path = path;
        this.root = root == null ? (MinimapWorldRootContainer) this : root;
    }

    public XaeroPath getPath() {
        return path;
    }

    public MinimapWorldRootContainer getRoot() {
        return root;
    }
}
