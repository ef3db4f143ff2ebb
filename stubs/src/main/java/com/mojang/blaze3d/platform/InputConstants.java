// Stand-in for Minecraft's InputConstants, Mojang's name for class_3675.
package com.mojang.blaze3d.platform;

import net.minecraft.class_3675;

public final class InputConstants {
    public static final int KEY_G = class_3675.field_32021;

    private InputConstants() {
    }

    public static final class Type {
        public static final class_3675.class_307 KEYSYM = class_3675.class_307.field_1668;

        private Type() {
        }
    }
}
