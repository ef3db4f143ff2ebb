// Stand-in for Minecraft's NamedScreenHandlerFactory (intermediary class_3908); no registry serves Minecraft.
package net.minecraft;

public interface class_3908 {
}
