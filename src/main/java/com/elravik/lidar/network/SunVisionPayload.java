/*
 * Network payload carrying a single boolean, unlocked, identified by TYPE under the sun_vision id
 * and encoded by CODEC. The Fabric client receiver applies it as the sun-vision state and clears
 * the scan manager.
 */
package com.elravik.lidar.network;

import com.elravik.lidar.Constants;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SunVisionPayload(boolean unlocked) implements class_8710 {
    public static final class_8710.class_9154<SunVisionPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("sun_vision"));

    public static final class_9139<class_9129, SunVisionPayload> CODEC = class_9139.method_56434(
        class_9135.field_48547,
        SunVisionPayload::unlocked,
        SunVisionPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
