// Stand-in for Minecraft's Minecraft, Mojang's name for class_310; the client is one.
package net.minecraft.client;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4599;
import net.minecraft.class_746;

public class Minecraft extends class_310 {
    public class_746 player;
    public class_437 screen;

    public static Minecraft getInstance() {
        return (Minecraft) method_1551();
    }

    public void setScreen(class_437 value) {
        method_1507(value);
    }

    public class_4599 renderBuffers() {
        return method_22940();
    }

    @Override
    protected void sync() {
        // Current only after sync; in Minecraft these fields are live.
        player = field_1724;
        screen = field_1755;
    }
}
