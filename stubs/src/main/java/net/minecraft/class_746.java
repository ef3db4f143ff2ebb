// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746); no registry serves Minecraft.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 world, String name, UUID uuid, class_1661 inventory) {
        super(world, name, uuid, inventory);
    }
}
