/*
 * Draws a HUD panel in the top-left corner for a player who owns a scanner, unless
 * minecraft.field_1690.field_1842 is set. The first line shows memory used against capacity for
 * the best owned tier. A second line with the world time appears only while a scanner is held, and
 * shows either day or night or an exact clock depending on the held tier. The panel is sized to
 * the wider line.
 */
package com.elravik.lidar.client;

import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScannerTier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class LidarHudRenderer {
    private static final int TEXT_COLOR = 0xFF55FFFF;
    private static final int BACKGROUND_COLOR = 0x88000000;

    private LidarHudRenderer() {
    }

    public static void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        if (player == null || minecraft.field_1687 == null || minecraft.field_1690.field_1842) {
            return;
        }

        ScannerTier ownedTier = LidarItems.bestTier(player);
        if (ownedTier == null) {
            return;
        }

        class_327 font = minecraft.field_1772;
        class_2561 memory = class_2561.method_43469("hud.lidar.memory",
            LidarScanManager.memoryUsedDisplay(ownedTier), LidarScanManager.memoryCapacityDisplay(ownedTier));
        ScannerTier heldTier = LidarItems.heldTier(player);
        class_2561 time = heldTier == null ? null : timeText(minecraft.field_1687.method_8532(), heldTier);
        int width = font.method_27525(memory);
        if (time != null) {
            width = Math.max(width, font.method_27525(time));
        }
        // One line needs a 13-pixel panel and two need 24; the fill runs from (5, 5) to (12 +
        // width, 5 + height), which leaves 3 pixels left of the text at x = 8 and 4 pixels to its
        // right.
        int height = time == null ? 13 : 24;

        graphics.method_25294(5, 5, 12 + width, 5 + height, BACKGROUND_COLOR);
        graphics.method_51439(font, memory, 8, 8, TEXT_COLOR, false);
        if (time != null) {
            graphics.method_51439(font, time, 8, 19, TEXT_COLOR, false);
        }
    }

    private static class_2561 timeText(long dayTime, ScannerTier tier) {
        // floorMod keeps negative day times within 0..23999; ticks below 12000 count as day.
        long normalized = Math.floorMod(dayTime, 24000L);
        if (!tier.supportsExactClock()) {
            return class_2561.method_43471(normalized < 12000L ? "hud.lidar.day" : "hud.lidar.night");
        }
        // Day tick 0 maps to 06:00, so 6000 ticks are added before 24000 ticks are scaled to 1440
        // minutes; e.g. tick 1000 gives 7000 * 1440 / 24000 = 420, shown as 07:00, and tick 18000
        // wraps to 0, shown as 00:00.
        int totalMinutes = (int) (((normalized + 6000L) % 24000L) * 1440L / 24000L);
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        return class_2561.method_43469("hud.lidar.clock", String.format("%02d:%02d", hours, minutes));
    }
}
