/*
 * Forces the render clear color to opaque black while LidarVisibility reports the world as
 * concealed.
 */
package com.elravik.lidar.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.elravik.lidar.client.LidarVisibility;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class LidarFogRendererMixin {
    /**
     * Injecting at TAIL runs after setupColor has set its own color, so this call replaces that
     * color rather than being overwritten by it.
     */
    @Inject(method = "setupColor", at = @At("TAIL"))
    private static void lidar$blackBackground(
        class_4184 camera,
        float partialTick,
        class_638 level,
        int renderDistanceChunks,
        float bossColorModifier,
        CallbackInfo callback) {
        if (LidarVisibility.isWorldConcealed()) {
            RenderSystem.clearColor(0.0F, 0.0F, 0.0F, 1.0F);
        }
    }
}
