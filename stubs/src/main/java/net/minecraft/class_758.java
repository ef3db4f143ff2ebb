// Stand-in for Minecraft's BackgroundRenderer (intermediary class_758), a mixin target; the stand-in applies no mixin.
package net.minecraft;

public class class_758 {
    public static void setupColor(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
    }
}
