// Stand-in for Minecraft's RenderSystem; no registry serves Minecraft. Keeps the clear colour.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static float[] clearColor = {0, 0, 0, 0};

    private RenderSystem() {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
        clearColor = new float[] {red, green, blue, alpha};
    }
}
