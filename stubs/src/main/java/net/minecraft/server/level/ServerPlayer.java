// Stand-in for Minecraft's ServerPlayer, Mojang's name for class_3222; every server player is one.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ServerPlayer extends class_3222 {
    public ServerPlayer(class_1937 world, String name, UUID uuid, class_1661 inventory) {
        super(world, name, uuid, inventory);
    }
}
