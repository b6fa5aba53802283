package net.minecraft;

// Stand-in for Minecraft 1.20.1's ChatFormatting: only what the mod and the stand-in host use.
public enum ChatFormatting {
    RED, AQUA
}
