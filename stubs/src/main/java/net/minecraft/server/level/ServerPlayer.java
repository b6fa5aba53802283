package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.ITeleporter;

// Stand-in for Minecraft 1.20.1's ServerPlayer: the player as the server holds it.
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, String name, ServerLevel level) {
        super(name, level);
        this.f_8924_ = server;
    }

    public ServerLevel m_9236_() {
        return (ServerLevel) level;
    }

    /** Moves this player into destination; the teleporter places it there. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        return teleporter.placeEntity(this, m_9236_(), destination, 0, spawnPortal -> {
            level = destination;
            return this;
        });
    }
}
