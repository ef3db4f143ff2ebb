// Stand-in for Minecraft's Rarity (intermediary class_1814); no registry serves Minecraft.
package net.minecraft;

public enum class_1814 {
    field_8906, field_8907, field_8903, field_8904
}
