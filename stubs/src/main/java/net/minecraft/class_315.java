// Stand-in for Minecraft's GameOptions (intermediary class_315); no registry serves Minecraft.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
