/*
 * Cancels the entity render dispatcher's render call at its start whenever LidarVisibility reports
 * the world as concealed, so no entity is drawn while it is. The parameters are taken only to
 * match the target method's signature and are not read.
 */
package com.elravik.lidar.mixin;

import com.elravik.lidar.client.LidarVisibility;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public abstract class LidarEntityRenderDispatcherMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private <E extends class_1297> void lidar$hideEntity(
        E entity,
        double x,
        double y,
        double z,
        float yaw,
        float partialTick,
        class_4587 poseStack,
        class_4597 buffer,
        int packedLight,
        CallbackInfo callback) {
        // Cancelling at HEAD skips the whole method body for this entity.
        if (LidarVisibility.isWorldConcealed()) {
            callback.cancel();
        }
    }
}
