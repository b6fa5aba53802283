package com.symevik.wherediwakeup;

import com.symevik.wherediwakeup.config.ConfigHolder;
import com.symevik.wherediwakeup.init.NetworkHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(Constants.MOD_ID)
public class MainMod {

    public MainMod() {
        CommonClass.init();

        NetworkHandler.register();

        // Register the Config
        // Registering the spec makes Forge post ModConfigEvent.Loading, which CommonProxy uses to
        // fill Config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
    }
}
