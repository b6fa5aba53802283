package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft 1.20.1's Entity: a named thing in a level at a position.
public class Entity {
    private final String name;
    public Level level;
    public double x, y, z;

    public Entity(String name, Level level) {
        this.name = name;
        this.level = level;
    }

    /** The server, or null on the client. */
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20186_() {
        return y;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
