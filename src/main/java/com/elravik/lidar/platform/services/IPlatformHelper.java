/*
 * Platform-specific services: loader name, mod and development-environment checks, and sending a
 * player's sun-vision state.
 */
package com.elravik.lidar.platform.services;

import net.minecraft.class_3222;

public interface IPlatformHelper {

    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    void syncSunVision(class_3222 player, boolean unlocked);
}
