package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

// Stand-in for Forge's PacketDistributor: to one player's client, or from the client to the server.
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(this, target.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object target) {
    }
}
