// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129); no registry serves Minecraft.
package net.minecraft;

import java.io.ByteArrayOutputStream;

/** A byte buffer: written when made empty, read when made from bytes. */
public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int read;

    public class_9129() {
        in = new byte[0];
    }

    public class_9129(byte[] bytes) {
        in = bytes;
    }

    public void writeByte(int value) {
        out.write(value);
    }

    public byte readByte() {
        return in[read++];
    }

    public byte[] bytes() {
        return out.toByteArray();
    }
}
