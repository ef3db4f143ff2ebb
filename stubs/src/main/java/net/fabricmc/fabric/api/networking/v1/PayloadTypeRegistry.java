// Stand-in for Fabric API's PayloadTypeRegistry; no registry serves Fabric.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

    private final Map<class_8710.class_9154<?>, class_8710.class_9155<?>> types = new HashMap<>();

    /**
     * Only the play server-to-client registry exists here; Fabric API also offers client-to-server
     * and configuration registries.
     */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> class_8710.class_9155<T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        class_8710.class_9155<T> type = new class_8710.class_9155<>(id, codec);
        if (types.putIfAbsent(id, type) != null) {
            throw new IllegalArgumentException("Packet type " + id + " is already registered");
        }
        return type;
    }

    public class_8710.class_9155<?> get(class_8710.class_9154<?> id) {
        return types.get(id);
    }
}
