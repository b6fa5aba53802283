/*
 * Reads and writes a per-player map-open flag, and copies it together with the saved bed list from
 * a dead player to the respawned one through PlayerWithXaeroBedInfo.
 */
package com.symevik.wherediwakeup.xaero.events;

import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;

import net.minecraft.world.entity.player.Player;

public class XaeroPlayerEvents {
    public static void setIsMapOpen(Player player, boolean isMapOpen) {
        if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
            bedPlayer.whered_i_wake_up$setIsMapOpen(isMapOpen);
            System.out.println("isMapOpenThruDying Set: " + bedPlayer.whered_i_wake_up$getIsMapOpen());
        }
    }
    public static boolean getIsMapOpen(Player player) {
        if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
            System.out.println("isMapOpenThruDying Get: " + bedPlayer.whered_i_wake_up$getIsMapOpen());
            return bedPlayer.whered_i_wake_up$getIsMapOpen();
        }
        // Players without PlayerWithXaeroBedInfo always read as false, and setIsMapOpen ignores
        // them.
        return false;
    }
    public static void onClone(Player oldPlayer, Player newPlayer) {
        // Transfer from deceased
        if (oldPlayer instanceof PlayerWithXaeroBedInfo oldBedPlayer && newPlayer instanceof PlayerWithXaeroBedInfo newBedPlayer) {
            // Both values go through the new player's setters; if either player lacks the
            // interface nothing is copied and the new player keeps its own values.
            newBedPlayer.whered_i_wake_up$setBedInfoKey(oldBedPlayer.whered_i_wake_up$getBedInfoKey());
            newBedPlayer.whered_i_wake_up$setIsMapOpen(oldBedPlayer.whered_i_wake_up$getIsMapOpen());
        }
    }
    
    public static final String waypointName = "Respawn Locations";
}
