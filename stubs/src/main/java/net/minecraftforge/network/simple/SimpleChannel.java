package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// Stand-in for Forge's SimpleChannel: messages cross between client and server only as encoded bytes.
public class SimpleChannel {
    /** The server player behind the one client's connection, set by the stand-in host. */
    public static Supplier<ServerPlayer> connectedPlayer;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        byId.put(id, new Message<>(encoder, decoder, handler));
        ids.put(type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Forge compares channel versions once, at connection handshake, not on each send as this
        // stub does.
        boolean toServer = target.distributor() == PacketDistributor.SERVER;
        // Both sides run this channel's version here; each must accept what the other reports.
        if (!(toServer ? serverAccepts : clientAccepts).test(version.get())) throw new IllegalStateException("Channel version refused");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        int id = ids.get(message.getClass());
        buf.writeByte(id);
        ((Message<M>) byId.get(id)).encoder().accept(message, buf);

        // Decoding and handling run at once in the sender's call, whereas Forge sends the bytes
        // over the connection and handles them on the receiving side.
        Message<Object> received = (Message<Object>) byId.get((int) buf.readByte());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(toServer ? connectedPlayer.get() : null);
        received.handler().accept(decoded, () -> context);
    }
}
