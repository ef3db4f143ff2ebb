// Stand-in for Minecraft's BufferBuilderStorage (intermediary class_4599); no registry serves Minecraft.
package net.minecraft;

import net.minecraft.client.renderer.MultiBufferSource;

/** The one entity buffer both loaders draw into. */
public class class_4599 {
    private final MultiBufferSource.BufferSource source = new MultiBufferSource.BufferSource();

    public class_4597.class_4598 method_23000() {
        return source;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return source;
    }
}
