// Stand-in for Minecraft's TextRenderer (intermediary class_327); no registry serves Minecraft.
package net.minecraft;

/** Every character is 6 pixels wide. */
public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }
}
