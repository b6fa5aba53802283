/*
 * Keeps each player's list of saved beds in step with bed blocks: a placement adds an entry for
 * the placer, a break removes entries from the breaker's list, and an explosion removes entries
 * from every ServerPlayer the server lists. Lists are reached through PlayerWithXaeroBedInfo,
 * changed in place and then passed back to its setter. Bed colours come from
 * XaeroServerEvents.bedColors, which stays empty until onServerStarted runs, so beds placed before
 * that are saved as RED.
 */
package com.symevik.wherediwakeup.xaero.events;

import com.symevik.wherediwakeup.Config;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import xaero.hud.minimap.waypoint.WaypointColor;

public class XaeroBlockEvents {
    /**
     * Does nothing unless Config.SaveBedsPlaced is set and the block is a BedBlock; a player
     * without PlayerWithXaeroBedInfo gets no entry even though the key is built first.
     */
    public static void onBlockPlaced(Block block, BlockPos blockPos, Player player) {
        if (Config.SaveBedsPlaced) {
            if (block instanceof BedBlock bedBlock) {
                String bedName;
                // Name the Bed on Placement
                if (player.m_21120_(player.m_7655_()).m_41788_()) {
                    bedName = player.m_21120_(player.m_7655_()).m_41611_().getString();
                }
                else {
                    // Without the custom name, the label is built from the position, e.g. a bed at
                    // 10, 64, -5 becomes "x: 10, y: 64, z: -5".
                    bedName = "x: " + blockPos.m_123341_() + ", y: " + blockPos.m_123342_() + ", z: " + blockPos.m_123343_();
                }
                XaeroBedInfoKey xaeroBedInfoKey = new XaeroBedInfoKey(
                        blockPos,
                        bedName,
                        XaeroServerEvents.bedColors.getOrDefault(bedBlock.m_49554_(), WaypointColor.RED) // Get Color
                );
                if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
                    List<XaeroBedInfoKey> xaeroBedInfoKeys = bedPlayer.whered_i_wake_up$getBedInfoKey();
                    // Record equality compares position, name and colour, so a second entry at the
                    // same position under another name or colour is still added.
                    if (xaeroBedInfoKeys.contains(xaeroBedInfoKey)) return; // Protect against duplicates
                    xaeroBedInfoKeys.add(xaeroBedInfoKey);
                    bedPlayer.whered_i_wake_up$setBedInfoKey(xaeroBedInfoKeys);
                    System.out.println("After Placed SavedBeds: " + bedPlayer.whered_i_wake_up$getBedInfoKey());
                }
            }
        }
    }
    /**
     * Only the player who broke the bed loses its entries, matched by position alone.
     */
    public static void onBlockDestroy(BlockState blockState, BlockPos brokenPos, Player player) {
        if (blockState.m_60734_() instanceof BedBlock) {
            if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
                List<XaeroBedInfoKey> xaeroBedInfoKeys = bedPlayer.whered_i_wake_up$getBedInfoKey();
                // A null list is skipped here and in onBlockExplosion.
                if (xaeroBedInfoKeys != null) {
                    // Every entry at that position goes, whatever name it was saved under.
                    if (xaeroBedInfoKeys.removeIf(xaeroBedInfoKey -> xaeroBedInfoKey.blockPos().equals(brokenPos))) {
                        bedPlayer.whered_i_wake_up$setBedInfoKey(xaeroBedInfoKeys);
                        System.out.println("After Destroy SavedBeds: " + bedPlayer.whered_i_wake_up$getBedInfoKey());
                    }
                }
            }
        }
    }
    
    public static void onBlockExplosion(List<BlockPos> blockPosList, MinecraftServer server) {
        List<ServerPlayer> allPlayers = server.m_6846_().m_11314_();
        for (Player player : allPlayers) {
            if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
                List<XaeroBedInfoKey> xaeroBedInfoKeys = bedPlayer.whered_i_wake_up$getBedInfoKey();
                if (xaeroBedInfoKeys != null) {
                    // Any saved entry whose position is in the blast list goes, with no check that
                    // a bed stood there; contains is a linear search, so the cost grows with
                    // entries times blast positions.
                    if (xaeroBedInfoKeys.removeIf(xaeroBedInfoKey -> blockPosList.contains(xaeroBedInfoKey.blockPos()))) {
                        bedPlayer.whered_i_wake_up$setBedInfoKey(xaeroBedInfoKeys);
                        System.out.println("After Explosion SavedBeds: " + bedPlayer.whered_i_wake_up$getBedInfoKey());
                    }
                }
            }
        }
    }
}
