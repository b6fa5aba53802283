package net.minecraft.world.level.block;

// Stand-in for Minecraft 1.20.1's Block.
public class Block {
}
