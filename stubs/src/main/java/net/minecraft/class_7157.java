// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157); no registry serves Minecraft.
package net.minecraft;

public interface class_7157 {
}
