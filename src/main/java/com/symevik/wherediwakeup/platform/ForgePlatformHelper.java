/*
 * Answers the platform queries for Forge: the name is fixed, whether a mod is present comes from
 * Forge's mod list, and a run counts as development whenever Forge's loader does not mark it as
 * production.
 */
package com.symevik.wherediwakeup.platform;

import com.symevik.wherediwakeup.platform.services.IPlatformHelper;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;

public class ForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Forge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLLoader.isProduction();
    }
}
