// Stand-in for Minecraft's Camera (intermediary class_4184); no registry serves Minecraft.
package net.minecraft;

import org.joml.Quaternionf;

/** At the entity's eye, turned by its yaw and pitch; (0, 0, -1) turned by the rotation is the view direction. */
public class class_4184 {
    private final class_243 pos;
    private final Quaternionf rotation;

    public class_4184(class_1297 entity) {
        pos = entity.method_5836(1.0F);
        rotation = new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(entity.yaw),
            -(float) Math.toRadians(entity.pitch), 0.0F);
    }

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
