package com.symevik.wherediwakeup.xaero.events;

import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;

import net.minecraft.world.entity.player.Player;

public class XaeroPlayerEvents {
    public static void setIsMapOpen(Player player, boolean isMapOpen) {
        if (player instanceof PlayerWithXaeroBedInfo player1) {
            player1.whered_i_wake_up$setIsMapOpen(isMapOpen);
            System.out.println("isMapOpenThruDying Set: " + player1.whered_i_wake_up$getIsMapOpen());
        }
    }
    /**
     * Players without the added interface always read as false.
     */
    public static boolean getIsMapOpen(Player player) {
        if (player instanceof PlayerWithXaeroBedInfo player1) {
            System.out.println("isMapOpenThruDying Get: " + player1.whered_i_wake_up$getIsMapOpen());
            return player1.whered_i_wake_up$getIsMapOpen();
        }
        return false;
    }
    /**
     * Hands the bed list and map flag from the old player object to the new one, so they persist
     * across the swap.
     */
    public static void onClone(Player oldPlayer, Player newPlayer) {
        // Transfer from deceased
        if (oldPlayer instanceof PlayerWithXaeroBedInfo player1 && newPlayer instanceof PlayerWithXaeroBedInfo player2) {
            player2.whered_i_wake_up$setBedInfoKey(player1.whered_i_wake_up$getBedInfoKey());
            player2.whered_i_wake_up$setIsMapOpen(player1.whered_i_wake_up$getIsMapOpen());
        }
    }
    
    public static final String waypointName = "Respawn Locations";
}
