// Stand-in for Minecraft's PacketCodec (intermediary class_9139); no registry serves Minecraft.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    void encode(B buf, V value);

    V decode(B buf);

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> from, Function<T1, C> to) {
        return new class_9139<>() {
            @Override
            public void encode(B buf, C value) {
                codec.encode(buf, from.apply(value));
            }

            @Override
            public C decode(B buf) {
                return to.apply(codec.decode(buf));
            }
        };
    }

    /** Host side: what arrives after the value is written to bytes and read back. */
    @SuppressWarnings("unchecked")
    static <V> V cross(class_9139<? super class_9129, V> codec, Object value) {
        class_9129 out = new class_9129();
        ((class_9139<class_9129, V>) codec).encode(out, (V) value);
        return codec.decode(new class_9129(out.bytes()));
    }
}
