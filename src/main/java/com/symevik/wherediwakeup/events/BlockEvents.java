package com.symevik.wherediwakeup.events;

import com.symevik.wherediwakeup.Constants;
import com.symevik.wherediwakeup.platform.Services;
import com.symevik.wherediwakeup.xaero.events.XaeroBlockEvents;

import java.util.Objects;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Constants.MOD_ID)
public class BlockEvents {

    // Handles block place event for WorldMap and Minimap plugin integration
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Only player placements are forwarded, so blocks placed by other entities are not
        // recorded.
        if (event.getEntity() instanceof Player player) {
            // Both Xaero mods must be loaded before any Xaero-facing code is reached. The same
            // check guards every handler here.
            if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
                XaeroBlockEvents.onBlockPlaced(event.getPlacedBlock().m_60734_(), event.getBlockSnapshot().getPos(), player);
            }
        }
    }

    /**
     * Forwards block break events to the Xaero map integration
     *
     * @param event The block break event that occurred
     *              <p>
     *              Only runs when both Xaero's Minimap and Xaero's World Map are loaded.
     */
    @SubscribeEvent
    public static void onBlockDestroy(BlockEvent.BreakEvent event) {
        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            XaeroBlockEvents.onBlockDestroy(event.getState(), event.getPos(), event.getPlayer());
        }
    }

    /// An explosion can destroy a bed block in the game, returning action to the map plugins
    @SubscribeEvent
    public static void onBlockExplode(ExplosionEvent.Detonate event) {
        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            // The server comes from the level, so explosions without a source entity (e.g. beds in
            // the Nether) count too.
            XaeroBlockEvents.onBlockExplosion(event.getAffectedBlocks(), Objects.requireNonNull(event.getLevel().m_7654_()));
        }
    }
}
