// Stand-in for Minecraft's Registries (registry keys, Mojang names); no registry serves Minecraft.
package net.minecraft.core.registries;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class Registries {
    public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.of("root", "block");
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.of("root", "item");

    private Registries() {
    }
}
