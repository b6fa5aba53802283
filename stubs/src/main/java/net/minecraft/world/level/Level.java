/*
 * A level here is only its dimension key, with no blocks, entities or client-side flag of its own.
 */
package net.minecraft.world.level;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft 1.20.1's Level: a dimension, by its key.
public class Level {
    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> END = dimension("the_end");
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    private static ResourceKey<Level> dimension(String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** The server running this level; none on the client. */
    public MinecraftServer m_7654_() {
        return null;
    }
}
