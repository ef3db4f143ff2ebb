// Stand-in for Minecraft's ItemGroup (intermediary class_1761); no registry serves Minecraft.
package net.minecraft;

public final class class_1761 {
    private class_1761() {
    }

    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) {
            add(new class_1799(item));
        }

        default void accept(class_1935 item) {
            method_45421(item);
        }
    }
}
