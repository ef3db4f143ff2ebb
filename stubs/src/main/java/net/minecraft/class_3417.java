// Stand-in for Minecraft's SoundEvents (intermediary class_3417); no registry serves Minecraft.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_28081 = new class_3414(class_2960.method_60655("minecraft", "block.sculk_sensor.clicking"));

    private class_3417() {
    }
}
