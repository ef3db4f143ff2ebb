// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898), a mixin target; the stand-in applies no mixin.
package net.minecraft;

public class class_898 {
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
