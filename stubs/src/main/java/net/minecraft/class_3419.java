// Stand-in for Minecraft's SoundCategory (intermediary class_3419); no registry serves Minecraft.
package net.minecraft;

public enum class_3419 {
    field_15248
}
