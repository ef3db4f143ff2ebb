// Stand-in for Minecraft's DefaultedRegistry (intermediary class_7922); no registry serves Minecraft.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    @Override
    public <E extends T> E add(class_2960 id, E entry) {
        if (byId.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        ids.put(entry, id);
        return entry;
    }

    @Override
    public T get(class_2960 id) {
        // Unknown ids give null here; Minecraft's defaulted registry gives its default entry.
        return byId.get(id);
    }

    @Override
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public Map<class_2960, T> entries() {
        return byId;
    }
}
