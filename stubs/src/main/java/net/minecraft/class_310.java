// Stand-in for Minecraft's MinecraftClient (intermediary class_310); no registry serves Minecraft.
package net.minecraft;

/** The client: world, player, screen, options, font and the buffers that frames draw into. */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    protected final class_4599 buffers = new class_4599();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Host side: the player joins a world, or leaves when both are null. */
    public void join(class_746 player, class_638 world) {
        field_1724 = player;
        field_1687 = world;
        sync();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        sync();
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }

    public class_4599 method_22940() {
        return buffers;
    }

    /** Host side: whether this client plays that player, so a packet sent to them arrives here. */
    public static boolean plays(class_1297 player) {
        return instance != null && instance.field_1724 != null && instance.field_1724.method_5667().equals(player.method_5667());
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Keeps the Mojang-named fields of the subclass equal to these. */
    protected void sync() {
    }
}
