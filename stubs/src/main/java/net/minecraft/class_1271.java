// Stand-in for Minecraft's TypedActionResult (intermediary class_1271); no registry serves Minecraft.
package net.minecraft;

/**
 * Result is a string here; Minecraft stores an ActionResult.
 */
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>("consume", value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("fail", value);
    }

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? "success" : "consume", value);
    }
}
