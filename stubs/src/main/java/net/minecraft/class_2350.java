// Stand-in for Minecraft's Direction (intermediary class_2350); no registry serves Minecraft.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1),
    field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final class_2382 vector;

    class_2350(int x, int y, int z) {
        vector = new class_2382(x, y, z);
    }

    /** The face a ray enters when it steps along an axis (0 x, 1 y, 2 z) in the given sign. */
    static class_2350 entered(int axis, int step) {
        return values()[new int[] {4, 0, 2}[axis] + (step > 0 ? 0 : 1)];
    }

    public class_2382 method_10163() {
        return vector;
    }
}
