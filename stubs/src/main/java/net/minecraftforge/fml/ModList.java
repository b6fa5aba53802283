package net.minecraftforge.fml;

import java.util.Set;

// Stand-in for Forge's ModList: the ids of the loaded mods, set by the stand-in host.
public class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    public static void setLoaded(Set<String> modIds) {
        instance = new ModList(modIds);
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
