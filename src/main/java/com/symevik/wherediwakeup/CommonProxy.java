/*
 * Listens on the mod event bus for config loading. When the loaded config is the common spec, it
 * copies that spec's values into Config's static fields through ForgeConfig.bakeCommon.
 */
package com.symevik.wherediwakeup;

import com.symevik.wherediwakeup.config.ConfigHolder;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = Constants.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonProxy {
    @SubscribeEvent
    public static void onModConfigEvent(final ModConfigEvent.Loading configEvent) {
        ModConfig config = configEvent.getConfig();
        // This compares spec objects by identity, so a config built from any other spec is
        // ignored.
        if (config.getSpec() == ConfigHolder.COMMON_SPEC) {
            ForgeConfig.bakeCommon(config);
        }
    }
}
