/*
 * Holds the mod's shared names, logger and sun-vision tag; id passes MOD_ID with the given path to
 * class_2960.method_60655, so every id built here shares the "lidar" part.
 */
package com.elravik.lidar;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    public static final String MOD_ID = "lidar";
    public static final String MOD_NAME = "Lidar";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static final String SUN_VISION_TAG = MOD_ID + ".sun_vision";

    private Constants() {
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
