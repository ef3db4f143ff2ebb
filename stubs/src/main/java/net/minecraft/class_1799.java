// Stand-in for Minecraft's ItemStack (intermediary class_1799); no registry serves Minecraft.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        // A null item gives an empty stack here, while the game's constructor throws on null.
        this.item = item == null ? null : item.method_8389();
        this.count = item == null ? 0 : 1;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public void method_7934(int amount) {
        count = Math.max(0, count - amount);
    }

    @Override
    public String toString() {
        return count + " " + (item == null ? "air" : class_7923.field_41178.method_10221(item));
    }
}
