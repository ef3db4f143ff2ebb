// Stand-in for Minecraft's Registries (intermediary class_7923); no registry serves Minecraft.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_3611> field_41173 = new class_7922<>();
    public static final class_7922<class_2248> field_41175 = new class_7922<>();
    public static final class_7922<class_1792> field_41178 = new class_7922<>();

    private class_7923() {
    }
}
