package xaero.hud.minimap.waypoint;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import xaero.common.HudMod;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;

// Stand-in for Xaero's Minimap's WaypointTeleport, which WaypointTeleportMixin extends: the minimap's checks of
// whether the player may teleport to a waypoint of the world on show.
public class WaypointTeleport {
    private final HudMod modMain;
    private final MinimapSession minimapSession;
    private Waypoint teleportAnywayWP;
    private MinimapWorld teleportAnywayWorld;

    public WaypointTeleport(HudMod modMain, MinimapSession minimapSession) {
        this.modMain = modMain;
        this.minimapSession = minimapSession;
    }

    public boolean canTeleport(boolean displayingTeleportableWorld, MinimapWorld displayedWorld) {
        return (modMain.getSettings().allowWrongWorldTeleportation || displayingTeleportableWorld) && displayedWorld.getRootConfig().isTeleportationEnabled();
    }

    public boolean isTeleportationSafe(MinimapWorld displayedWorld) {
        if (!Minecraft.m_91087_().f_91072_.m_105205_()) return true;
        MinimapWorld autoWorld = minimapSession.getWorldManager().getAutoWorld();
        return displayedWorld.getContainer().getRoot().getSubWorldConnections().isConnected(autoWorld, displayedWorld);
    }

    public boolean isWorldTeleportable(MinimapWorld displayedWorld) {
        MinimapWorld autoWorld = minimapSession.getWorldManager().getAutoWorld();
        MinimapWorldRootContainer rootContainer = displayedWorld.getContainer().getRoot();
        if (!rootContainer.getPath().equals(minimapSession.getWorldState().getAutoRootContainerPath())) return false;
        if (autoWorld == displayedWorld) return true;
        if (autoWorld == null) return false;
        return autoWorld.getContainer() == displayedWorld.getContainer() || modMain.getSettings().crossDimensionalTp;
    }

    /**
     * The minimap's own teleport goes by a chat command, which the stand-in host does not run; what it keeps is
     * the refusal when the world on show allows no teleport.
     */
    public void teleportToWaypoint(Waypoint waypoint, MinimapWorld world, Screen screen, boolean respectHiddenCoords) {
        if (waypoint == null || !canTeleport(isWorldTeleportable(world), world)) {
            Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(Component.m_237113_(I18n.m_118938_("gui.xaero_teleport_not_possible")).m_130940_(ChatFormatting.RED));
        }
    }
}
