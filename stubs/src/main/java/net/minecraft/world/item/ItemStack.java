// Stand-in for Minecraft's ItemStack, Mojang's name for class_1799.
package net.minecraft.world.item;

import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class ItemStack extends class_1799 {
    public ItemStack(class_1935 item) {
        super(item);
    }
}
