// Stand-in for Minecraft's Block (intermediary class_2248); no registry serves Minecraft.
package net.minecraft;

/**
 * A full cube when it has a shape. collides: rays of COLLIDER shape stop at it; shaped: OUTLINE rays do.
 * fluid: the fluid it holds, or null. menu: what it opens on use, or null.
 */
public class class_2248 {
    public static final class_2248 AIR = new class_2248(false, false, null, null);

    final boolean collides;
    final boolean shaped;
    final class_3611 fluid;
    final class_3908 menu;
    private final class_2680 state = new class_2680(this);

    public class_2248(boolean collides, boolean shaped, class_3611 fluid, class_3908 menu) {
        this.collides = collides;
        this.shaped = shaped;
        this.fluid = fluid;
        this.menu = menu;
    }

    public class_2680 method_9564() {
        return state;
    }
}
