// Stand-in for Minecraft's Formatting (intermediary class_124); no registry serves Minecraft.
package net.minecraft;

public enum class_124 {
    field_1063, field_1075, field_1080
}
