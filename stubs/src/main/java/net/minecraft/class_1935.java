// Stand-in for Minecraft's ItemConvertible (intermediary class_1935); no registry serves Minecraft.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
