// Stand-in for Minecraft's RegistryKey (intermediary class_5321); no registry serves Minecraft.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static <T> class_5321<T> of(String registry, String value) {
        return new class_5321<>(class_2960.method_60655("minecraft", registry), class_2960.method_60655("minecraft", value));
    }
}
