// Stand-in for Minecraft's PlayerEntity (intermediary class_1657); no registry serves Minecraft.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A player: inventory (hands read from it), item cooldowns, hunger, and the messages it is sent. */
public class class_1657 extends class_1309 {
    public final String name;
    public final List<String> messages = new ArrayList<>();
    public int foodLevel = 20;
    private final class_1661 inventory;
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world, String name, UUID uuid, class_1661 inventory) {
        super(world, new class_243(0.5, 64, 0.5), 0.6F, 1.8F);
        this.name = name;
        this.uuid = uuid;
        this.inventory = inventory;
        this.eyeHeight = 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1661 getInventory() {
        return method_31548();
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    /** Kept as "[action bar] text" for overlay messages, else the plain chat text. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "") + message.getString());
    }

    public class_1542 method_7328(class_1799 stack, boolean throwRandomly) {
        class_1542 drop = new class_1542(world, pos, stack);
        world.entities.add(drop);
        return drop;
    }

    public class_1542 drop(class_1799 stack, boolean throwRandomly) {
        return method_7328(stack, throwRandomly);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.selectedSlot) : inventory.method_5438(36);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot : 36, stack);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
