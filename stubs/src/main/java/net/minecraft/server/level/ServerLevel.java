package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// Stand-in for Minecraft 1.20.1's ServerLevel: a dimension of the server and the blocks placed in it.
public class ServerLevel extends Level {
    public final MinecraftServer server;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }
}
