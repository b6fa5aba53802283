package net.minecraft.world.entity.player;

// Stand-in for Minecraft 1.20.1's ChatVisiblity.
public enum ChatVisiblity {
    FULL, SYSTEM, HIDDEN
}
