/*
 * Carries a client request to be moved to a bed position, possibly in another dimension, to the
 * server. The request holds coordinates as doubles, a dimension key and the client's map-open
 * flag, serialized in that order and read back in the same order. The server acts only if both its
 * own flag and the client's flag are set, the dimension exists, and the floored target matches one
 * of the player's saved bed positions. It then moves the player, across dimensions through a
 * custom teleporter if needed, and clears the server-side flag.
 */
package com.symevik.wherediwakeup.packet;

import com.symevik.wherediwakeup.xaero.events.XaeroPlayerEvents;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.network.NetworkEvent;

public class TeleportPacket {
    private final double x;
    private final double y;
    private final double z;
    private final ResourceKey<Level> dimension;
    private final boolean isMapOpen;

    public TeleportPacket(double x, double y, double z, ResourceKey<Level> dimension, boolean isMapOpen) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.isMapOpen = isMapOpen;
    }

    public TeleportPacket(FriendlyByteBuf buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        // Rebuilds the key in the dimension registry from the resource location written by
        // toBytes.
        this.dimension = ResourceKey.m_135785_(Registries.f_256858_, buf.m_130281_());
        this.isMapOpen = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.m_130085_(dimension.m_135782_());
        buf.writeBoolean(isMapOpen);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(()->{
            if(context.getSender() != null){
                ServerPlayer player = context.getSender();
                ServerLevel level = player.f_8924_.m_129880_(this.dimension);
                // Flooring maps the sent doubles to a block position for the bed comparison. For
                // example, (-3.5, 64.5, 10.0) becomes (-4, 64, 10), so the 0.5 Y offset from
                // partial teleportation still matches the bed block.
                BlockPos target = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
                // The server's own flag and saved beds decide, not the client; an unknown dimension is ignored.
                if(this.isMapOpen && XaeroPlayerEvents.getIsMapOpen(player) && level != null && player instanceof PlayerWithXaeroBedInfo bedPlayer
                        && bedPlayer.whered_i_wake_up$getBedInfoKey().stream().anyMatch(key -> key.blockPos().equals(target))){
                    // Compares the player's current dimension key with the requested key to choose
                    // between a dimension change and a plain move.
                    if(player.m_9236_().m_46472_() != this.dimension){
                        player.changeDimension(level, new ITeleporter() {
                            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                                // Lets the default repositioning produce the entity in the
                                // destination level, then moves it to the exact requested
                                // coordinates instead of a computed spot.
                                Entity repositioned = repositionEntity.apply(false);
                                repositioned.m_6021_(x, y, z);
                                return repositioned;
                            }
                        });
                    }else{
                        player.m_6021_(this.x, this.y, this.z);
                    }
                    // Clearing the flag after a move means each new teleport needs the flag set
                    // again.
                    XaeroPlayerEvents.setIsMapOpen(player, false);
                }
            }
        });



        context.setPacketHandled(true);
    }
}
