// Stand-in for Minecraft's FoodComponent (intermediary class_4174); no registry serves Minecraft.
package net.minecraft;

public record class_4174(int nutrition, float saturation, boolean alwaysEdible) {
    public static class class_4175 {
        private int nutrition;
        private float saturation;
        private boolean alwaysEdible;

        public class_4175 method_19238(int value) {
            nutrition = value;
            return this;
        }

        public class_4175 method_19237(float value) {
            saturation = value;
            return this;
        }

        public class_4175 method_19240() {
            alwaysEdible = true;
            return this;
        }

        public class_4174 method_19242() {
            // Saturation passes as given; Minecraft's gives nutrition times modifier times two.
            return new class_4174(nutrition, saturation, alwaysEdible);
        }
    }
}
