/*
 * Copies the three common config values from ConfigHolder into Config's static fields when
 * CommonProxy sees the common spec load.
 */
package com.symevik.wherediwakeup;

import com.symevik.wherediwakeup.config.ConfigHolder;

import net.minecraftforge.fml.config.ModConfig;

public class ForgeConfig {
    public static void bakeCommon(ModConfig config) {
        // If reading a value throws, the fields set before it keep their new values and the rest
        // keep their old ones. The error is logged and printed, not rethrown.
        try {
            Config.MaxBeds = ConfigHolder.COMMON.MaxBeds.get();
            Config.SaveBedsSleptIn = ConfigHolder.COMMON.SaveBedsSleptIn.get();
            Config.SaveBedsPlaced = ConfigHolder.COMMON.SaveBedsPlaced.get();
        } catch (Exception e) {
            Constants.LOG.warn("The Common Config of Where'd I Wake Up has not been loaded.");
            e.printStackTrace();
        }
    }
}
