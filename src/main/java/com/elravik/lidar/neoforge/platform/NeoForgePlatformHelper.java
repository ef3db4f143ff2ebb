/*
 * NeoForge's platform helper: the platform name is fixed, mod lookup goes through ModList,
 * development mode is the negation of FMLLoader.isProduction, and sun vision is pushed to one
 * player as a SunVisionPayload through PacketDistributor.
 */
package com.elravik.lidar.neoforge.platform;

import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.platform.services.IPlatformHelper;

import net.minecraft.class_3222;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgePlatformHelper implements IPlatformHelper {
    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Any launch that is not production counts as development.
        return !FMLLoader.isProduction();
    }

    /**
     * Every server player is a ServerPlayer under NeoForge, so the cast only names it.
     */
    @Override
    public void syncSunVision(class_3222 player, boolean unlocked) {
        PacketDistributor.sendToPlayer((ServerPlayer) player, new SunVisionPayload(unlocked));
    }
}
