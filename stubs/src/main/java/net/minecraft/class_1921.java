// Stand-in for Minecraft's RenderLayer (intermediary class_1921); no registry serves Minecraft.
package net.minecraft;

public class class_1921 {
    private static final class_1921 DEBUG_QUADS = new class_1921("debug_quads");

    public final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_49042() {
        return DEBUG_QUADS;
    }
}
