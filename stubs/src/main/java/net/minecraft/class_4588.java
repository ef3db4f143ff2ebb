// Stand-in for Minecraft's VertexConsumer (intermediary class_4588); no registry serves Minecraft.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);
}
