/*
 * Takes over the minimap's waypoint teleport so that the server moves the player, even across
 * dimensions, instead of the minimap sending a chat command. The injected handler runs at the head
 * of WaypointTeleport.teleportToWaypoint. If a waypoint is given and canTeleport allows it, the
 * handler cancels the original and runs its own checks in order: unknown Y, subworld connection,
 * dimension reachability, then hidden coordinates. A failing check posts a red chat message, and
 * some of them also call whered_i_wake_up$resetWaypoints. If every check passes, it builds a
 * TeleportPacket carrying the client's map-open flag and sends it to the server.
 * whered_i_wake_up$resetWaypoints removes the "Respawn Locations" set that OpenMapGuiPacket
 * created.
 */
package com.symevik.wherediwakeup.mixin.xaero;

import com.symevik.wherediwakeup.init.NetworkHandler;
import com.symevik.wherediwakeup.packet.TeleportPacket;
import com.symevik.wherediwakeup.xaero.events.XaeroPlayerEvents;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.ChatVisiblity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.HudMod;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointTeleport;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;
import xaero.hud.path.XaeroPath;

@Pseudo
@Mixin(value = WaypointTeleport.class, remap = false)
public class WaypointTeleportMixin {
    /**
     * Source of the settings read here: wrong-world teleport, hidden coordinates, partial Y and
     * cross-dimensional teleport.
     */
    @Final
    @Shadow
    private HudMod modMain;
    @Final
    @Shadow
    private MinimapSession minimapSession;
    /**
     * Set only on the hidden-coordinates path, so the /xaero_tp_anyway chat link can later
     * teleport to this waypoint and world.
     */
    @Shadow
    private Waypoint teleportAnywayWP;
    @Shadow
    private MinimapWorld teleportAnywayWorld;

    /**
     * Read once, when the mixin instance is created, and reused by every call.
     */
    @Unique
    Minecraft whered_i_wake_up$mc = Minecraft.m_91087_();

    /**
     * Runs the minimap's teleport checks, then asks the server to teleport the player
     * (across dimensions if needed) instead of letting the minimap send a command.
     */
    @Inject(method = "teleportToWaypoint(Lxaero/common/minimap/waypoints/Waypoint;Lxaero/hud/minimap/world/MinimapWorld;Lnet/minecraft/client/gui/screens/Screen;Z)V", at = @At("HEAD"), cancellable = true)
    public void teleportToWaypoint(Waypoint waypoint, MinimapWorld world, Screen screen, boolean respectHiddenCoords, CallbackInfo ci) {
        // Refreshes the session's world state before isWorldTeleportable compares against the auto
        // world and the auto root container path.
        this.minimapSession.getWorldStateUpdater().update();
        boolean isTeleportableWorld = isWorldTeleportable(world);

        if (waypoint != null && canTeleport(isTeleportableWorld, world)) {
            // From here on this handler teleports or refuses in place of Xaero's own method.
            ci.cancel();
            this.whered_i_wake_up$mc.m_91152_(null);
            // A waypoint without Y is refused only when f_91072_.m_105205_() is true.
            // isTeleportationSafe uses the same check to decide whether subworld connections
            // matter.
            if (!waypoint.isYIncluded() && Objects.requireNonNull(this.whered_i_wake_up$mc.f_91072_).m_105205_()) {
                MutableComponent messageComponent = Component.m_237113_(I18n.m_118938_("gui.xaero_teleport_y_unknown"));
                messageComponent.m_6270_(messageComponent.m_7383_().m_131140_(ChatFormatting.RED));
                this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(messageComponent);
            } else {
                boolean crossDimension = false;
                MinimapWorld autoWorld = this.minimapSession.getWorldManager().getAutoWorld();
                // Connection and dimension checks apply only when the chosen world is not the auto
                // world. Teleporting within the auto world skips straight to the
                // hidden-coordinates check.
                if (isTeleportableWorld && world != autoWorld) {
                    if (!isTeleportationSafe(world)) {
                        MutableComponent messageComponent = Component.m_237113_(I18n.m_118938_("gui.xaero_teleport_not_connected"));
                        messageComponent.m_6270_(messageComponent.m_7383_().m_131140_(ChatFormatting.RED));
                        this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(messageComponent);
                        this.whered_i_wake_up$resetWaypoints();
                        return;
                    }

                    boolean reachableDimension = true;
                    // If there is no auto world, or the auto world sits in a different container,
                    // the request counts as cross-dimension. Index 1 of the container path must
                    // then name a directory starting with "dim%".
                    if (autoWorld == null || autoWorld.getContainer() != world.getContainer()) {
                        crossDimension = true;
                        XaeroPath containerPath = world.getContainer().getPath();
                        if (containerPath.getNodeCount() > 1) {
                            String dimensionNode = containerPath.getAtIndex(1).getLastNode();
                            if (!dimensionNode.startsWith("dim%")) {
                                this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(Component.m_237115_("gui.xaero_visit_needed"));
                                whered_i_wake_up$resetWaypoints();
                                return;
                            }

                            // If the directory name resolves to a dimension key, the custom world
                            // path is cleared. If it does not resolve, the dimension is reported
                            // unreachable.
                            ResourceKey<Level> dimensionId = this.minimapSession.getDimensionHelper().getDimensionKeyForDirectoryName(dimensionNode);
                            if (dimensionId != null) {
                                minimapSession.getWorldState().setCustomWorldPath(null);
                            } else {
                                reachableDimension = false;
                            }
                        } else {
                            reachableDimension = false;
                        }
                    }

                    if (!reachableDimension) {
                        this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(Component.m_237113_(I18n.m_118938_("gui.xaero_unreachable_dimension")).m_130940_(ChatFormatting.RED));
                        whered_i_wake_up$resetWaypoints();
                        return;
                    }
                }

                // The prompt appears only if the caller asked to respect hidden coordinates, the
                // setting hides them, and the chat visibility option is not HIDDEN. Otherwise the
                // handler teleports straight away.
                if (respectHiddenCoords && this.modMain.getSettings().hideWaypointCoordinates && this.whered_i_wake_up$mc.f_91066_.m_232090_().m_231551_() != ChatVisiblity.HIDDEN) {
                    MutableComponent messageComponent = Component.m_237113_(I18n.m_118938_("gui.xaero_teleport_coordinates_hidden"));
                    messageComponent.m_6270_(messageComponent.m_7383_().m_131140_(ChatFormatting.AQUA));
                    this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(messageComponent);
                    MutableComponent clickableQuestion = Component.m_237113_("§e[" + I18n.m_118938_("gui.xaero_teleport_anyway") + "]");
                    clickableQuestion.m_6270_(clickableQuestion.m_7383_().m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/xaero_tp_anyway")).m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(I18n.m_118938_("gui.xaero_teleport_shows_coordinates")).m_130940_(ChatFormatting.RED))));
                    // Stores the waypoint and world for the "teleport anyway" command that the
                    // clickable link runs. No packet is sent on this path.
                    this.teleportAnywayWP = waypoint;
                    this.teleportAnywayWorld = world;
                    this.whered_i_wake_up$mc.f_91065_.m_93076_().m_93785_(clickableQuestion);
                } else {
                    int x = waypoint.getX();
                    int z = waypoint.getZ();
                    double dimDiv = this.minimapSession.getDimensionHelper().getDimensionDivision(world);
                    // Same-dimension teleports divide X and Z by the world's dimension division,
                    // and floor rounds toward negative infinity. With dimDiv 8, x 100 becomes 12
                    // and x -100 becomes -13. Cross-dimension requests keep the waypoint's own
                    // coordinates because the server targets the waypoint's dimension.
                    if (!crossDimension && dimDiv != 1.0) {
                        x = (int) Math.floor(x / dimDiv);
                        z = (int) Math.floor(z / dimDiv);
                    }

                    assert this.whered_i_wake_up$mc.f_91074_ != null;


                    // Drops the temporary "Respawn Locations" set before the request goes out.
                    whered_i_wake_up$resetWaypoints();
                    //TeleportationExecute
                    double yCoord = waypoint.isYIncluded() ? modMain.getSettings().getPartialYTeleportation() ? waypoint.getY() + 0.5 : waypoint.getY()  : this.whered_i_wake_up$mc.f_91074_.m_20186_();
                    // The target dimension comes from the same index-1 path node as the
                    // cross-dimension check, so the server also receives a dimension when the
                    // teleport stays in one dimension.
                    ResourceKey<Level> targetDimension = minimapSession.getDimensionHelper()
                            .getDimensionKeyForDirectoryName(world.getContainer()
                                    .getPath().getAtIndex(1).getLastNode()
                            );
                    // The flag is sent with the packet and then cleared locally. A later teleport
                    // without reopening the map therefore carries false, and the server ignores
                    // it.
                    boolean isMapOpen = XaeroPlayerEvents.getIsMapOpen(this.whered_i_wake_up$mc.f_91074_);
                    NetworkHandler.CHANNEL.send(PacketDistributor.SERVER.noArg(), new TeleportPacket(x, yCoord, z,targetDimension, isMapOpen));
                    XaeroPlayerEvents.setIsMapOpen(this.whered_i_wake_up$mc.f_91074_, false);
                }
            }
        }

    }

    @Unique
    private void whered_i_wake_up$resetWaypoints() {
        assert (this.whered_i_wake_up$mc.f_91074_ != null);
        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
        session.getWorldManager().getCurrentWorld().setCurrentWaypointSetId("gui.xaero_default");
        session.getWorldManager().getCurrentWorld().removeWaypointSet("Respawn Locations");
    }

    @Shadow
    public boolean canTeleport(boolean displayingTeleportableWorld, MinimapWorld displayedWorld) {
        // Allows a teleport when the world is teleportable or wrong-world teleportation is
        // enabled, and only if the world's root config has teleportation enabled.
        return (this.modMain.getSettings().allowWrongWorldTeleportation || displayingTeleportableWorld) && displayedWorld.getRootConfig().isTeleportationEnabled();
    }

    @Shadow
    public boolean isTeleportationSafe(MinimapWorld displayedWorld) {
        assert Minecraft.m_91087_().f_91072_ != null;
        // When f_91072_.m_105205_() is false, any world counts as safe. Otherwise the displayed
        // world must be connected to the auto world through its root container's subworld
        // connections.
        if (!Minecraft.m_91087_().f_91072_.m_105205_()) {
            return true;
        } else {
            MinimapWorld autoWorld = this.minimapSession.getWorldManager().getAutoWorld();
            MinimapWorldRootContainer rootContainer = displayedWorld.getContainer().getRoot();
            return rootContainer.getSubWorldConnections().isConnected(autoWorld, displayedWorld);
        }
    }

    @Shadow
    public boolean isWorldTeleportable(MinimapWorld displayedWorld) {
        MinimapWorld autoWorld = this.minimapSession.getWorldManager().getAutoWorld();
        MinimapWorldRootContainer rootContainer = displayedWorld.getContainer().getRoot();
        if (!rootContainer.getPath().equals(this.minimapSession.getWorldState().getAutoRootContainerPath())) {
            return false;
        } else if (autoWorld == displayedWorld) {
            return true;
        } else if (autoWorld == null) {
            return false;
        } else {
            return autoWorld.getContainer() == displayedWorld.getContainer() || this.modMain.getSettings().crossDimensionalTp;
        }
    }

}
