package net.minecraft.world.phys;

// Stand-in for Minecraft 1.20.1's BlockHitResult.
public class BlockHitResult {
}
