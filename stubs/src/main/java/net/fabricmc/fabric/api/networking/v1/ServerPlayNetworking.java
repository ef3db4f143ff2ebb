// Stand-in for Fabric API's ServerPlayNetworking; no registry serves Fabric.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Encodes the payload with its registered codec; the bytes reach the client only when it plays this player. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<?> type = PayloadTypeRegistry.playS2C().get(payload.method_56479());
        if (type == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
        }
        class_8710 received = class_9139.cross(type.codec(), payload);
        if (class_310.plays(player)) {
            ClientPlayNetworking.receive(received);
        }
    }
}
