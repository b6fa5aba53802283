/*
 * Carries the player's bed waypoints from the server to the client and opens the world map with
 * them. The wire format is a count followed by, for each bed, its name, x, y and z, and a color
 * index. The decoding constructor must read these in the same order that toBytes writes them. On
 * the client, handle fills a "Respawn Locations" set, selects it, opens the map and sets the
 * player's map-open flag, which the teleport mixin later sends back to the server.
 */
package com.symevik.wherediwakeup.packet;

import com.symevik.wherediwakeup.Config;
import com.symevik.wherediwakeup.xaero.events.XaeroPlayerEvents;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;
import xaero.map.MapProcessor;
import xaero.map.WorldMapSession;
import xaero.map.gui.GuiMap;

public class OpenMapGuiPacket {
    /**
     * Keeps the order in which the beds were received or given, which decides which beds survive
     * the MaxBeds cap.
     */
    private final List<XaeroBedInfoKey> bedInfoKeys;

    public OpenMapGuiPacket(List<XaeroBedInfoKey> bedInfoKeys) {
        this.bedInfoKeys = bedInfoKeys;
    }

    /**
     * Reads the int count first, then each entry's fields in toBytes order. A wrong count or field
     * order would shift every later read.
     */
    public OpenMapGuiPacket(FriendlyByteBuf buf) {
        int size = buf.readInt();
        bedInfoKeys = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String bedName = buf.m_130277_();
            int x = buf.readInt();
            int y = buf.readInt();
            int z = buf.readInt();
            WaypointColor color = WaypointColor.fromIndex(buf.readInt());
            bedInfoKeys.add(new XaeroBedInfoKey(new BlockPos(x, y, z), bedName, color));
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(bedInfoKeys.size());
        for (XaeroBedInfoKey key : bedInfoKeys) {
            buf.m_130070_(key.bedName());
            buf.writeInt(key.blockPos().m_123341_());
            buf.writeInt(key.blockPos().m_123342_());
            buf.writeInt(key.blockPos().m_123343_());
            // The color is written as its enum ordinal and read back through
            // WaypointColor.fromIndex.
            buf.writeInt(key.waypointColor().ordinal());
        }
    }

    public static void handle(OpenMapGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the client's main thread; nothing happens if there is no local
        // player.
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            if (player != null) {
                MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
                // The set must exist before createWaypoint looks it up by name to add entries.
                session.getWorldManager().getCurrentWorld().addWaypointSet("Respawn Locations");
                System.out.println("Bed Info Keys: "+msg.bedInfoKeys);
                // MaxBeds of -1 means no limit on the number of waypoints created
                if(Config.MaxBeds == -1){
                    msg.bedInfoKeys.forEach(bedInfoKey -> createWaypoint(bedInfoKey, session));
                }else{
                    // Keeps the first MaxBeds keys in list order; with MaxBeds 2 and five beds,
                    // only the first two become waypoints.
                    msg.bedInfoKeys.stream()
                            .limit(Config.MaxBeds)
                            .forEach(bedInfoKey ->
                                createWaypoint(bedInfoKey, session)
                            );
                }

                // Selecting the set makes the map show these beds. WaypointTeleportMixin switches
                // back to the default set and removes this set again.
                session.getWorldManager().getCurrentWorld().setCurrentWaypointSetId("Respawn Locations");
                WorldMapSession worldmapSession = WorldMapSession.getCurrentSession();
                MapProcessor mapProcessor =  worldmapSession.getMapProcessor();
                mc.m_91152_(new GuiMap(mc.f_91080_,mc.f_91080_,mapProcessor, player));
                System.out.println("Map Opened for: "+player.m_7755_().getString());
                // Marks this player as having opened the map through this packet, so the next
                // teleport request can claim it.
                XaeroPlayerEvents.setIsMapOpen(player, true);
            }
        });
        ctx.get().setPacketHandled(true);

    }

    private static void createWaypoint(XaeroBedInfoKey xaeroBedInfoKey, MinimapSession session){
        System.out.println("Processing BedInfoKey: "+xaeroBedInfoKey);
        // Uses the bed name as the waypoint name and its first character as the initials.
        Waypoint waypoint = new Waypoint(xaeroBedInfoKey.blockPos().m_123341_(), xaeroBedInfoKey.blockPos().m_123342_(), xaeroBedInfoKey.blockPos().m_123343_(), xaeroBedInfoKey.bedName(), xaeroBedInfoKey.bedName().substring(0,1), xaeroBedInfoKey.waypointColor(), WaypointPurpose.NORMAL);
        session.getWorldManager().getCurrentWorld().getWaypointSet("Respawn Locations").add(waypoint);
    }
}
