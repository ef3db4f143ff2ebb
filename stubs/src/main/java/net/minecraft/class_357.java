// Stand-in for Minecraft's SliderWidget (intermediary class_357); no registry serves Minecraft.
package net.minecraft;

/** A click sets the value from its x across the track (4 px inset each side), then applies it and updates the text. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    protected class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    @Override
    public void onClick(double mouseX) {
        field_22753 = class_3532.method_15350((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
        method_25344();
        method_25346();
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
