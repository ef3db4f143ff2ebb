// Stand-in for Minecraft's LivingEntity (intermediary class_1309); no registry serves Minecraft.
package net.minecraft;

/** A mob with two hands; using an item counts down each tick, then finishes it. */
public class class_1309 extends class_1297 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private class_1268 activeHand;
    private class_1799 activeStack = class_1799.field_8037;
    private int useTimeLeft;

    public class_1309(class_1937 world, class_243 pos, float width, float height) {
        super(world, pos, width, height);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && activeHand == null) {
            activeHand = hand;
            activeStack = stack;
            useTimeLeft = stack.method_7909().method_7881(stack, this);
        }
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    /** Letting go of the use button. */
    public void stopUsingItem() {
        // Only clears the hand; Minecraft also calls the item's onStoppedUsing here.
        activeHand = null;
    }

    @Override
    public void tick() {
        if (activeHand == null) {
            return;
        }
        // Unlike Minecraft, this does not stop the use when the hand no longer holds the active
        // stack.
        class_1792 item = activeStack.method_7909();
        item.method_7852(world, this, activeStack, useTimeLeft);
        if (--useTimeLeft == 0) {
            class_1268 hand = activeHand;
            activeHand = null;
            setStackInHand(hand, item.method_7861(activeStack, world, this));
        }
    }
}
