package com.symevik.wherediwakeup.platform.services;

/**
 * An interface for loader specific code, such as finding mods
 */
public interface IPlatformHelper {

    /**
     * Gets the current platform
     *
     * @return The name of the current platform
     */
    String getPlatformName();

    /**
     * Checks if a mod with the given id is loaded.
     *
     * @param modId The mod to check if it is loaded.
     * @return True if the mod is loaded, false otherwise.
     */
    boolean isModLoaded(String modId);

    /**
     * Check if the game is currently in a development environment.
     *
     * @return True if in a development environment, false otherwise.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Get the name of the environment type as a string.
     *
     * @return The name of the environment type.
     */
    default String getEnvironmentName() {

        // Only two values come out: "development" when isDevelopmentEnvironment returns true,
        // "production" in every other case.
        return isDevelopmentEnvironment() ? "development" : "production";
    }
}
