// Stand-in for NeoForge's PacketDistributor; no registry serves NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** Encodes the payload with its registered codec; the bytes reach the client's handler only when it plays this player. */
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, class_8710 payload) {
        PayloadRegistrar.Registration<class_8710> registration =
            (PayloadRegistrar.Registration<class_8710>) PayloadRegistrar.TO_CLIENT.get(payload.method_56479());
        if (registration == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered");
        }
        class_8710 received = class_9139.cross(registration.codec(), payload);
        if (class_310.plays(player)) {
            registration.handler().handle(received, () -> class_310.method_1551().field_1724);
        }
    }
}
