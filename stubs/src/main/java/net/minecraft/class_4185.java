// Stand-in for Minecraft's ButtonWidget (intermediary class_4185); no registry serves Minecraft.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void onClick(double mouseX) {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int[] bounds = {0, 0, 150, 20};

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            bounds = new int[] {x, y, width, height};
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress);
        }
    }
}
