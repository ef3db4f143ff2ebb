// Stand-in for Minecraft's BlockState (intermediary class_2680); no registry serves Minecraft.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return block.menu;
    }

    public class_3610 method_26227() {
        return new class_3610(block.fluid);
    }
}
