// Stand-in for Minecraft's CreativeModeTabs, Mojang's name for class_7706: the same keys.
package net.minecraft.world.item;

import net.minecraft.class_1761;
import net.minecraft.class_5321;
import net.minecraft.class_7706;

public final class CreativeModeTabs {
    public static final class_5321<class_1761> TOOLS_AND_UTILITIES = class_7706.field_41060;
    public static final class_5321<class_1761> FOOD_AND_DRINKS = class_7706.field_41061;

    private CreativeModeTabs() {
    }
}
