// Stand-in for Minecraft's MultiBufferSource, Mojang's name for class_4597.
package net.minecraft.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_4597;

public interface MultiBufferSource extends class_4597 {
    class BufferSource extends class_4597.class_4598 implements MultiBufferSource {
        public void endBatch(class_1921 layer) {
            method_22994(layer);
        }
    }
}
