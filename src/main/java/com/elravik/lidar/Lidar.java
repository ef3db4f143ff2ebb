/*
 * Common entry point: init registers the items first, then logs that the mod is initialized.
 */
package com.elravik.lidar;

import com.elravik.lidar.registry.LidarItems;

public final class Lidar {
    private Lidar() {
    }

    public static void init() {
        LidarItems.register();
        Constants.LOG.info("{} initialized", Constants.MOD_NAME);
    }
}
