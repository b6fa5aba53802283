package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

// Stand-in for Forge's NetworkEvent.
public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The host has one thread, which is also the main thread of both sides. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The player that sent the packet, on the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
