// Stand-in for Minecraft's PlayerInventory (intermediary class_1661); no registry serves Minecraft.
package net.minecraft;

import java.util.Arrays;

/** 36 main slots (0-8 the hotbar) and the off hand at 36. */
public class class_1661 {
    public int selectedSlot;
    private final class_1799[] slots = new class_1799[37];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Fills the first empty main slot; false when all 36 are taken. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (slots[slot].method_7960()) {
                slots[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public boolean add(class_1799 stack) {
        return method_7394(stack);
    }
}
