/*
 * Fabric's platform helper: the platform name is fixed, the loaded-mod and development checks ask
 * FabricLoader, and sun vision reaches one player as a SunVisionPayload over ServerPlayNetworking.
 */
package com.elravik.lidar.fabric.platform;

import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.platform.services.IPlatformHelper;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

public final class FabricPlatformHelper implements IPlatformHelper {
    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public void syncSunVision(class_3222 player, boolean unlocked) {
        // Goes only to this player, carrying the new unlocked value.
        ServerPlayNetworking.send(player, new SunVisionPayload(unlocked));
    }
}
