// Stand-in for Minecraft's DrawContext (intermediary class_332); no registry serves Minecraft.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Keeps every fill (text null) and text draw for the host to read. */
public class class_332 {
    public final List<Draw> draws = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw(null, x1, y1, x2, y2, color));
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        int width = font.method_27525(text);
        draws.add(new Draw(text.getString(), x, y, x + width, y + 9, color));
        return x + width;
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX - font.method_27525(text) / 2, y, color, true);
    }

    public List<String> texts() {
        return draws.stream().filter(draw -> draw.text() != null).map(Draw::text).toList();
    }

    public record Draw(String text, int x1, int y1, int x2, int y2, int color) {
    }
}
