// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597); no registry serves Minecraft.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Records each vertex (x, y, z, r, g, b, a) by layer; drawing a layer moves its vertices to drawn. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, List<float[]>> pending = new HashMap<>();
        public final List<float[]> drawn = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<float[]> vertices = pending.computeIfAbsent(layer, ignored -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    vertices.add(new float[] {x, y, z, 0, 0, 0, 0});
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    float[] vertex = vertices.get(vertices.size() - 1);
                    vertex[3] = red;
                    vertex[4] = green;
                    vertex[5] = blue;
                    vertex[6] = alpha;
                    return this;
                }
            };
        }

        /**
         * Unlike the game's buffer, which renders a layer's vertices when it is drawn, this stub
         * only moves the recorded arrays from pending to drawn, so nothing is rendered.
         */
        public void method_22994(class_1921 layer) {
            List<float[]> vertices = pending.remove(layer);
            if (vertices != null) {
                drawn.addAll(vertices);
            }
        }

        public void method_22993() {
            new ArrayList<>(pending.keySet()).forEach(this::method_22994);
        }
    }
}
