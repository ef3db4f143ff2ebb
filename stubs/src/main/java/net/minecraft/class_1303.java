// Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303); no registry serves Minecraft.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1937 world, class_243 pos) {
        super(world, pos, 0.5F, 0.5F);
    }
}
