package net.minecraft.world;

// Stand-in for Minecraft 1.20.1's InteractionResult.
public enum InteractionResult {
    SUCCESS, PASS
}
