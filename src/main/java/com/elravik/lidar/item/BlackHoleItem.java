package com.elravik.lidar.item;

import net.minecraft.class_1792;

/**
 * Eaten, it takes normal vision away.
 */
public final class BlackHoleItem extends VisionFoodItem {
    public BlackHoleItem(class_1792.class_1793 properties) {
        super(properties, false);
    }
}
