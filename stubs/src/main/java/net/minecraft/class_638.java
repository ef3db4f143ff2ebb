// Stand-in for Minecraft's ClientWorld (intermediary class_638); no registry serves Minecraft.
package net.minecraft;

/** The client's copy of a server world: the same blocks and dimension, its own entities. */
public class class_638 extends class_1937 {
    public class_638(class_1937 server) {
        super(true, server.dimension.value().method_12832(), server.blocks);
    }
}
