// Stand-in for Minecraft's Item (intermediary class_1792); no registry serves Minecraft.
package net.minecraft;

import java.util.List;

/** Food is eaten over 32 ticks of use, when the player is hungry or the food is always edible. */
public class class_1792 implements class_1935 {
    public final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_4174 food = settings.food;
        if (food != null && (food.alwaysEdible() || user.foodLevel < 20)) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22431(stack);
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        // Any food takes a fixed 32 ticks here, where the game takes the eating time from the
        // food's own settings.
        return settings.food != null ? 32 : 0;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (settings.food != null) {
            stack.method_7934(1);
            if (user instanceof class_1657 player) {
                // Only nutrition is added here, capped at 20, while the game's eating also gives
                // saturation, sounds and effects.
                player.foodLevel = Math.min(20, player.foodLevel + settings.food.nutrition());
            }
        }
        return stack;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public static class class_1793 {
        public int maxCount = 64;
        public class_1814 rarity = class_1814.field_8906;
        public boolean fireproof;
        public class_4174 food;

        public class_1793 method_7889(int count) {
            maxCount = count;
            return this;
        }

        public class_1793 method_7894(class_1814 value) {
            rarity = value;
            return this;
        }

        public class_1793 method_24359() {
            fireproof = true;
            return this;
        }

        public class_1793 method_19265(class_4174 value) {
            food = value;
            return this;
        }
    }

    public interface class_9635 {
    }
}
