// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742); no registry serves Minecraft.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, String name, UUID uuid, class_1661 inventory) {
        super(world, name, uuid, inventory);
    }
}
