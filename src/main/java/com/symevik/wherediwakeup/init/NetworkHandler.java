/*
 * Creates the mod's network channel and registers its two packet types. register must run before
 * any packet is sent, and MainMod calls it from its constructor.
 */
package com.symevik.wherediwakeup.init;

import com.symevik.wherediwakeup.packet.OpenMapGuiPacket;
import com.symevik.wherediwakeup.packet.TeleportPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report the same protocol string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("mymod", "network"),
            () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));

    public static void register() {
        // IDs come from the post-increment, so TeleportPacket gets 0 and OpenMapGuiPacket gets 1.
        // Reordering these lines changes the IDs on both sides.
        int packetId = 0;
        CHANNEL.registerMessage(packetId++, TeleportPacket.class, TeleportPacket::toBytes, TeleportPacket::new, TeleportPacket::handle);
        CHANNEL.registerMessage(packetId++, OpenMapGuiPacket.class, OpenMapGuiPacket::toBytes, OpenMapGuiPacket::new, OpenMapGuiPacket::handle);
    }
}
