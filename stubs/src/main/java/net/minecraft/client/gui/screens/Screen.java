package net.minecraft.client.gui.screens;

// Stand-in for Minecraft 1.20.1's Screen.
public class Screen {
}
