/*
 * Treats the world as concealed only while a world and a player exist and sun vision is off.
 */
package com.elravik.lidar.client;

import net.minecraft.class_310;

public final class LidarVisibility {
    private LidarVisibility() {
    }

    public static boolean isWorldConcealed() {
        class_310 minecraft = class_310.method_1551();
        return minecraft.field_1687 != null && minecraft.field_1724 != null && !LidarClientState.hasSunVision();
    }
}
