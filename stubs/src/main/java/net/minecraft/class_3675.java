// Stand-in for Minecraft's InputUtil (intermediary class_3675); no registry serves Minecraft.
package net.minecraft;

public final class class_3675 {
    // GLFW_KEY_G
    public static final int field_32021 = 71;

    private class_3675() {
    }

    public enum class_307 {
        field_1668
    }
}
