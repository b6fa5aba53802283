/*
 * Defines the mod's common config on one builder: a limit on waypoints and two switches that
 * choose when beds are saved. The spec built from that builder fixes each value's key, default and
 * range.
 */
package com.symevik.wherediwakeup.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config spec, registered by MainMod and baked into Config by ForgeConfig.
 */
public class ConfigHolder {
    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
    public static final Common COMMON = new Common(COMMON_BUILDER);
    /**
     * This field must stay after COMMON, because static fields initialise in order and build()
     * only sees the values that Common's constructor has already defined.
     */
    public static final ForgeConfigSpec COMMON_SPEC = COMMON_BUILDER.build();

    public static class Common {
        public final ForgeConfigSpec.IntValue MaxBeds;
        public final ForgeConfigSpec.BooleanValue SaveBedsSleptIn;
        public final ForgeConfigSpec.BooleanValue SaveBedsPlaced;

        Common(ForgeConfigSpec.Builder builder) {
            MaxBeds = builder.comment("Most respawn waypoints shown on the map; -1 shows all saved beds")
                    .defineInRange("MaxBeds", -1, -1, Integer.MAX_VALUE);
            SaveBedsSleptIn = builder.comment("Save a bed as a respawn location when the player sleeps in it")
                    .define("SaveBedsSleptIn", true);
            SaveBedsPlaced = builder.comment("Save a bed as a respawn location when the player places it")
                    .define("SaveBedsPlaced", true);
        }
    }
}
