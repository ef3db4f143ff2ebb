// Stand-in for Minecraft's RaycastContext (intermediary class_3959); no registry serves Minecraft.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;
    final class_3960 shape;
    final class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shape = shape;
        this.fluid = fluid;
    }

    /** COLLIDER hits blocks that collide; OUTLINE hits every block with a shape. */
    public enum class_3960 {
        field_17558, field_17559
    }

    /** NONE ignores fluids; ANY hits every fluid. */
    public enum class_242 {
        field_1348, field_1347
    }
}
