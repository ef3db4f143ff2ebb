package com.elravik.lidar.item;

import com.elravik.lidar.Constants;
import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.platform.Services;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Food that sets the eater's sun vision once eaten: the server keeps it as the player's tag and
 * syncs it, the client applies it through the installed hook.
 */
abstract class VisionFoodItem extends class_1792 {
    private final boolean sunVision;

    VisionFoodItem(class_1792.class_1793 properties, boolean sunVision) {
        super(properties);
        this.sunVision = sunVision;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        class_1799 result = super.method_7861(stack, level, user);
        if (level.field_9236) {
            LidarClientHooks.setSunVision(sunVision);
        } else if (user instanceof class_3222 player) {
            if (sunVision) {
                player.method_5780(Constants.SUN_VISION_TAG);
            } else {
                player.method_5738(Constants.SUN_VISION_TAG);
            }
            Services.PLATFORM.syncSunVision(player, sunVision);
        }
        return result;
    }
}
