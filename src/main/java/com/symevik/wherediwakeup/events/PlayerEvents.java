package com.symevik.wherediwakeup.events;

import com.symevik.wherediwakeup.Constants;
import com.symevik.wherediwakeup.init.NetworkHandler;
import com.symevik.wherediwakeup.packet.OpenMapGuiPacket;
import com.symevik.wherediwakeup.platform.Services;
import com.symevik.wherediwakeup.xaero.events.XaeroPlayerEvents;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = Constants.MOD_ID)
public class PlayerEvents {
    /**
     * Handles what to do when a player respawns after death
     *
     * @param event The respawn event that occurred when player reenters the world
     *              <p>
     *              This method handles player respawn events by:
     *              1. Checking if the respawned entity is a player
     *              2. Retrieving saved bed information from the player's data
     *              3. Sending a packet to the client to open the World Map GUI
     *              <p>
     *              The WorldMap GUI will be opened to show the player's custom respawn locations.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Without both Xaero mods this returns early, so no packet is sent and the map GUI never
        // opens.
        if (!(Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap"))) return;
        // Leaving the End through its exit portal fires this event too, but the player did not die.
        if (event.isEndConquered()) return;
        if (event.getEntity() instanceof PlayerWithXaeroBedInfo bedPlayer) {
            // The list is sent as stored and may be empty.
            List<XaeroBedInfoKey> bedInfoKeys = bedPlayer.whered_i_wake_up$getBedInfoKey();

            XaeroPlayerEvents.setIsMapOpen(event.getEntity(), true);
            // PLAYER targets need a ServerPlayer. The cast holds because respawn events are fired
            // on the server.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new OpenMapGuiPacket(bedInfoKeys));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Damage to a player with the map open is cancelled, which keeps them unharmed while
            // the map screen is up.
            if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap") && XaeroPlayerEvents.getIsMapOpen(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Respawning and returning from the End create a new Player, and without this copy the
        // saved beds and the map flag would be lost. Clone fires before PlayerRespawnEvent, so
        // onPlayerRespawn sees the copied list.
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            XaeroPlayerEvents.onClone(oldPlayer, newPlayer);
        }
    }
}
