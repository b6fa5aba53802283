package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

// Stand-in for Minecraft 1.20.1's Explosion, with Forge's getExploder.
public class Explosion {
    private final Entity exploder;

    public Explosion(Entity exploder) {
        this.exploder = exploder;
    }

    public Entity getExploder() {
        return exploder;
    }
}
