// Stand-in for Minecraft's Text (intermediary class_2561); no registry serves Minecraft.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43473() {
        return new class_5250(null, new Object[0]);
    }
}
