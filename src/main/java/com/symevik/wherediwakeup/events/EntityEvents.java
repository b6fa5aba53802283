/*
 * Cancels a mob's switch to a player target while that player's map-open state is set.
 * PlayerEvents sets that state when it opens the map screen on respawn.
 */
package com.symevik.wherediwakeup.events;

import com.symevik.wherediwakeup.Constants;
import com.symevik.wherediwakeup.platform.Services;
import com.symevik.wherediwakeup.xaero.events.XaeroPlayerEvents;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Constants.MOD_ID)
public class EntityEvents {

    @SubscribeEvent
    public static void onLivingSetAttackTarget(LivingChangeTargetEvent event) {
        if (event.getNewTarget() instanceof Player player) {
            // The isModLoaded checks come first and short-circuit, so the map-open state is read
            // only when both Xaero mods are loaded.
            if (Services.PLATFORM.isModLoaded("xaerominimap") && Services.PLATFORM.isModLoaded("xaeroworldmap") && XaeroPlayerEvents.getIsMapOpen(player)) {
                event.setCanceled(true);
            }
        }
    }
}
