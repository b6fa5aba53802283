package com.symevik.wherediwakeup.events;

import com.symevik.wherediwakeup.Constants;
import com.symevik.wherediwakeup.ModIntegration;
import com.symevik.wherediwakeup.platform.Services;
import com.symevik.wherediwakeup.xaero.events.XaeroServerEvents;

import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Constants.MOD_ID)
public class ServerEvents {
    /**
     * Triggered when the Minecraft server starts up
     *
     * @param event The server event. Currently doesn't use the event parameter.
     *              <p>
     *              This method runs during server initialization and:
     *              1. Checks for supported mods that can be integrated with the bed save plugin
     *              <p>
     *              Supported mods include:
     *              - Xaero's Minimap
     *              - Xaero's World Map
     *              <p>
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // This runs whether or not a supported mod is present and only logs the result.
        ModIntegration.checkSupportMods();

        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            // Runs once per server start, and only when both Xaero mods are loaded.
            XaeroServerEvents.onServerStarted();
        }
    }
}
