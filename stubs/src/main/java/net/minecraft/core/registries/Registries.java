package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Stand-in for Minecraft 1.20.1's Registries: the dimension registry key.
public class Registries {
    public static final ResourceKey<Object> f_256858_ = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "dimension"));
}
