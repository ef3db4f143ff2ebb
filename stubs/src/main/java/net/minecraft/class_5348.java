// Stand-in for Minecraft's StringVisitable (intermediary class_5348); no registry serves Minecraft.
package net.minecraft;

public interface class_5348 {
    String getString();
}
