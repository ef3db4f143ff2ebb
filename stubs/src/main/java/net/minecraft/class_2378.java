// Stand-in for Minecraft's Registry (intermediary class_2378); no registry serves Minecraft.
package net.minecraft;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    <E extends T> E add(class_2960 id, E entry);

    T get(class_2960 id);

    class_2960 method_10221(T entry);
}
