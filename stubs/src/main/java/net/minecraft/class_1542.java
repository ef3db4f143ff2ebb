// Stand-in for Minecraft's ItemEntity (intermediary class_1542); no registry serves Minecraft.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, class_243 pos, class_1799 stack) {
        super(world, pos, 0.25F, 0.25F);
        this.stack = stack;
    }
}
