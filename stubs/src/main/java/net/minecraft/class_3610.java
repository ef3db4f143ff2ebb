// Stand-in for Minecraft's FluidState (intermediary class_3610); no registry serves Minecraft.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return fluid == null;
    }

    public class_3611 method_15772() {
        return fluid;
    }
}
