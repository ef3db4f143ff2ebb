// Stand-in for Minecraft's KeyBinding (intermediary class_304); no registry serves Minecraft.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Counts presses of its key; each wasPressed call eats one. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Host side: the player presses the key with this code. */
    public static void press(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }
}
