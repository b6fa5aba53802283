/*
 * Injects at the start of the bed block's use method to record the clicked bed in the player's
 * saved list when SaveBedsSleptIn is on. Each entry holds the bed's position, a name, and a
 * waypoint color looked up from the bed's color in XaeroServerEvents.bedColors, falling back to
 * red. The list lives on the player through PlayerWithXaeroBedInfo, which PlayerMixin implements
 * and saves to NBT.
 */
package com.symevik.wherediwakeup.mixin.xaero;

import com.symevik.wherediwakeup.Config;
import com.symevik.wherediwakeup.xaero.events.XaeroServerEvents;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.hud.minimap.waypoint.WaypointColor;

@Mixin(BedBlock.class)
public class BedBlockMixin {

    /**
     * Because the injection sits at HEAD, every use call records the bed before the game decides
     * whether the player can actually sleep.
     */
    @Inject(method = "use", at = @At("HEAD"))
    private void use(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // Reads the value baked from the common config. Before baking, the field holds Java's
        // default of false, so nothing is recorded.
        if (!Config.SaveBedsSleptIn) return;
        // The pattern match yields the block as a BedBlock so its color can be looked up below.
        if (blockState.m_60734_() instanceof BedBlock bedBlock) {

            String bedName;
            // When this check on the item in the hand that was used passes, the bed takes its name
            // from that item. Otherwise it is named by its coordinates.
            if (player.m_21120_(interactionHand).m_41788_()) {
                bedName = player.m_21120_(interactionHand).m_41611_().getString();
            } else {
                // Fallback name built from the position, e.g. "x: 10, y: 64, z: -3".
                bedName = "x: " + blockPos.m_123341_() + ", y: " + blockPos.m_123342_() + ", z: " + blockPos.m_123343_();
            }

            XaeroBedInfoKey xaeroBedInfoKey = new XaeroBedInfoKey(blockPos, bedName, XaeroServerEvents.bedColors.getOrDefault(bedBlock.m_49554_(), WaypointColor.RED));

            // Check if blockPos is already in savedBeds

            if (player instanceof PlayerWithXaeroBedInfo bedPlayer) {
                List<XaeroBedInfoKey> xaeroBedInfoKeys = bedPlayer.whered_i_wake_up$getBedInfoKey();
                // A key already in the list ends the method with no change. Equality is whatever
                // XaeroBedInfoKey.equals defines.
                if (xaeroBedInfoKeys.contains(xaeroBedInfoKey)) return;
                // The list is changed in place and then set back on the player, so the stored list
                // holds the new key either way.
                xaeroBedInfoKeys.add(xaeroBedInfoKey);
                bedPlayer.whered_i_wake_up$setBedInfoKey(xaeroBedInfoKeys);
                System.out.println("After using beds SavedBeds: " + bedPlayer.whered_i_wake_up$getBedInfoKey());
            }
        }
    }
}
