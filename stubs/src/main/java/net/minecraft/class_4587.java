// Stand-in for Minecraft's MatrixStack (intermediary class_4587); no registry serves Minecraft.
package net.minecraft;

public class class_4587 {
}
