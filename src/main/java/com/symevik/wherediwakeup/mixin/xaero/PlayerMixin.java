/*
 * Adds a list of saved bed keys and a map-open flag to every player and exposes both through
 * PlayerWithXaeroBedInfo. Both are persisted in the player's NBT, but only when both Xaero mods
 * are loaded; otherwise nothing is written or read and the fields keep their in-memory values.
 * BedBlockMixin adds to the list, and PlayerEvents sends it to the client on respawn.
 */
package com.symevik.wherediwakeup.mixin.xaero;

import com.symevik.wherediwakeup.platform.Services;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerMixin implements PlayerWithXaeroBedInfo {

    @Unique
    private List<XaeroBedInfoKey> whered_i_wake_up$bedInfoKeys = new ArrayList<>();
    /**
     * False until set, and stored under isMapOpenThruDying in NBT.
     */
    @Unique
    private boolean whered_i_wake_up$isMapOpenThruDying = false;

    // Save the bed info keys to NBT data when the player is saved
    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    public void addAdditionalSaveData(CompoundTag compoundTag, CallbackInfo ci) {
        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            // An empty list writes no bedInfoKeys entry, so a later read leaves the field
            // unchanged rather than clearing it.
            if (!whered_i_wake_up$bedInfoKeys.isEmpty()) {
                ListTag listTag = new ListTag();
                for (XaeroBedInfoKey xaeroBedInfoKey : whered_i_wake_up$bedInfoKeys) {
                    listTag.add(xaeroBedInfoKey.toTag());
                }
                compoundTag.m_128365_("bedInfoKeys", listTag);
            }
            // The flag is written on every save, even when the list is empty.
            compoundTag.m_128379_("isMapOpenThruDying", whered_i_wake_up$isMapOpenThruDying);
        }
    }

    /**
     * Runs at TAIL, after the vanilla player fields have been read.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    public void readAdditionalSaveData(CompoundTag compoundTag, CallbackInfo ci) {
        if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            // Proceeds only when bedInfoKeys is stored as a list tag.
            if (compoundTag.m_128425_("bedInfoKeys", Tag.TAG_LIST)) {
                ListTag listTag = compoundTag.m_128437_("bedInfoKeys", Tag.TAG_COMPOUND);
                List<XaeroBedInfoKey> xaeroBedInfoKeys = new ArrayList<>();
                for (Tag t : listTag) {
                    XaeroBedInfoKey xaeroBedInfoKey = XaeroBedInfoKey.fromTag(t);
                    // Entries that fromTag cannot turn into a key come back as null and are
                    // skipped, so one bad entry does not drop the rest.
                    if (xaeroBedInfoKey != null) {
                        xaeroBedInfoKeys.add(xaeroBedInfoKey);
                    }
                }
                // Replaces the whole list, so keys read from NBT are not merged with any keys
                // already in memory.
                this.whered_i_wake_up$bedInfoKeys = xaeroBedInfoKeys;
            }
            if (compoundTag.m_128441_("isMapOpenThruDying")) {
                this.whered_i_wake_up$isMapOpenThruDying = compoundTag.m_128471_("isMapOpenThruDying");
            }
        }
    }

    //region PlayerWithXaeroBedInfo
    @Override
    public List<XaeroBedInfoKey> whered_i_wake_up$getBedInfoKey() {
        // Returns the live list, not a copy. Callers such as BedBlockMixin add to it directly.
        return whered_i_wake_up$bedInfoKeys;
    }

    @Override
    public void whered_i_wake_up$setBedInfoKey(List<XaeroBedInfoKey> xaeroBedInfoKeys) {
        // Stores the given list reference itself.
        this.whered_i_wake_up$bedInfoKeys = xaeroBedInfoKeys;
    }

    @Override
    public boolean whered_i_wake_up$getIsMapOpen() {
        return whered_i_wake_up$isMapOpenThruDying;
    }

    @Override
    public void whered_i_wake_up$setIsMapOpen(boolean mapOpenThruDying) {
        this.whered_i_wake_up$isMapOpenThruDying = mapOpenThruDying;
    }
    //endregion
}
