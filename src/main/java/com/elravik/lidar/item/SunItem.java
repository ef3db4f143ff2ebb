package com.elravik.lidar.item;

import net.minecraft.class_1792;

/**
 * Eaten, it gives normal vision.
 */
public final class SunItem extends VisionFoodItem {
    public SunItem(class_1792.class_1793 properties) {
        super(properties, true);
    }
}
