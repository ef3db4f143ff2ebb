// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222); no registry serves Minecraft.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, String name, UUID uuid, class_1661 inventory) {
        super(world, name, uuid, inventory);
    }
}
