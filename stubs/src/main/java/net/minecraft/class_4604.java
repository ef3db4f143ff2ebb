// Stand-in for Minecraft's Frustum (intermediary class_4604); no registry serves Minecraft.
package net.minecraft;

/** Keeps every box that is not wholly behind the camera. */
public class class_4604 {
    private final class_243 pos;
    private final class_243 look;

    public class_4604(class_1297 entity) {
        pos = entity.method_5836(1.0F);
        look = entity.method_5828(1.0F);
    }

    public boolean method_23093(class_238 box) {
        for (int corner = 0; corner < 8; corner++) {
            class_243 point = new class_243((corner & 1) == 0 ? box.field_1323 : box.field_1320,
                (corner & 2) == 0 ? box.field_1322 : box.field_1325, (corner & 4) == 0 ? box.field_1321 : box.field_1324);
            if (point.method_1020(pos).method_1026(look) > 0) {
                return true;
            }
        }
        return false;
    }
}
