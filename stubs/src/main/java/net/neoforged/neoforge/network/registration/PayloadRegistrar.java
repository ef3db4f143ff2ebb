// Stand-in for NeoForge's PayloadRegistrar; no registry serves NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Every play-to-client payload registered, by type. */
    public static final Map<class_8710.class_9154<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    /**
     * Stored but never compared; NeoForge checks versions against the other side when connecting.
     */
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        if (TO_CLIENT.putIfAbsent(type, new Registration<>(version, codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    public record Registration<T extends class_8710>(String version, class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
    }
}
