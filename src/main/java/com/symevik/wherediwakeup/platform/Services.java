package com.symevik.wherediwakeup.platform;

import com.symevik.wherediwakeup.platform.services.IPlatformHelper;

/**
 * Gives the loader specific helpers. This build runs on Forge only.
 */
public class Services {
    public static final IPlatformHelper PLATFORM = new ForgePlatformHelper();
}
