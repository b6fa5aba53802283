/*
 * Static holders for the common config values. ForgeConfig.bakeCommon writes them, and code such
 * as BedBlockMixin reads them.
 */
package com.symevik.wherediwakeup;

public class Config {
    public static int MaxBeds;
    public static boolean SaveBedsSleptIn;
    public static boolean SaveBedsPlaced;
}
