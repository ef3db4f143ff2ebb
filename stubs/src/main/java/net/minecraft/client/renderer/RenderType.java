// Stand-in for Minecraft's RenderType, Mojang's name for class_1921: the same layers.
package net.minecraft.client.renderer;

import net.minecraft.class_1921;

public final class RenderType {
    private RenderType() {
    }

    public static class_1921 debugQuads() {
        return class_1921.method_49042();
    }
}
