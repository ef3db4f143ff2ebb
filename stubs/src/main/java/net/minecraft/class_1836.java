// Stand-in for Minecraft's TooltipType (intermediary class_1836); no registry serves Minecraft.
package net.minecraft;

public interface class_1836 {
}
