// Stand-in for Minecraft's ItemGroups (intermediary class_7706); no registry serves Minecraft.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.of("item_group", "tools_and_utilities");
    public static final class_5321<class_1761> field_41061 = class_5321.of("item_group", "food_and_drinks");

    private class_7706() {
    }
}
