// Stand-in for Minecraft's Fluid (intermediary class_3611); no registry serves Minecraft.
package net.minecraft;

public class class_3611 {
}
