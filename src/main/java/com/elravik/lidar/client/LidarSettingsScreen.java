/*
 * Builds a settings screen whose controls depend on the scanner tier found for the local player,
 * looked up again each time the widgets are laid out. Toggles fill a left column, and sliders
 * followed by further toggles fill a right column. Each toggle is bound to a getter and setter
 * pair on LidarClientState, so a press reads the live value, flips it and relabels the button. The
 * three nested sliders map their 0 to 1 position onto a ray density, a distance or a field of view
 * and write it straight back. On close the state is saved before the parent passed in is shown
 * again.
 */
package com.elravik.lidar.client;

import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScannerTier;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class LidarSettingsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Null when there is no local player; supports and the slider guards then offer nothing but
     * the retain toggle and the two action buttons.
     */
    private ScannerTier tier;

    public LidarSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.lidar.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Recomputed every time the layout runs, so a tier change since the last layout is picked
        // up.
        tier = class_310.method_1551().field_1724 == null
                ? null
                : LidarItems.bestTier(class_310.method_1551().field_1724);
        int spacing = 8;
        // Column width is half the screen minus margins and the gap, clamped to 140..190. For
        // example, width 400 gives (400 - 40) / 2 = 180, leftX = 200 - 180 - 4 = 16 and rightX =
        // 204; width 300 gives 130, which is raised to 140.
        int preferredWidth = Math.min(190, Math.max(140, (field_22789 - 32 - spacing) / 2));
        int leftX = field_22789 / 2 - preferredWidth - spacing / 2;
        int rightX = field_22789 / 2 + spacing / 2;
        // Screens under 270 tall use 22 px rows starting at 54, taller ones use 24 px rows
        // starting at 62.
        int rowHeight = field_22790 < 270 ? 22 : 24;
        int y = field_22790 < 270 ? 54 : 62;
        // The right column keeps its own y, starting at the same top as the left, so the two
        // columns line up row for row.
        int rightY = y;
        addToggle(leftX, y, preferredWidth, "screen.lidar.retain", LidarClientState::retainScans, LidarClientState::setRetainScans);
        y += rowHeight;
        // Gating compares levels, so a higher tier also gets every toggle of the tiers below it;
        // the left column can hold at most seven rows.
        if (supports(ScannerTier.SPECTRUM)) {
            addToggle(leftX, y, preferredWidth, "screen.lidar.mobs", LidarClientState::mobDetection, LidarClientState::setMobDetection);
            y += rowHeight;
            addToggle(leftX, y, preferredWidth, "screen.lidar.ores", LidarClientState::oreDetection, LidarClientState::setOreDetection);
            y += rowHeight;
        }
        if (supports(ScannerTier.BIOSPHERE)) {
            addToggle(leftX, y, preferredWidth, "screen.lidar.distance", LidarClientState::distanceColor, LidarClientState::setDistanceColor);
            y += rowHeight;
            addToggle(leftX, y, preferredWidth, "screen.lidar.liquids", LidarClientState::liquidDetection, LidarClientState::setLiquidDetection);
            y += rowHeight;
            addToggle(leftX, y, preferredWidth, "screen.lidar.important_blocks", LidarClientState::importantBlockDetection, LidarClientState::setImportantBlockDetection);
            y += rowHeight;
        }
        if (supports(ScannerTier.HORIZON)) {
            addToggle(leftX, y, preferredWidth, "screen.lidar.full_entities", LidarClientState::fullEntityHighlight, LidarClientState::setFullEntityHighlight);
        }
        // Sliders follow the tier's own capability flags rather than level order, so a tier may
        // get a slider without the toggles of that level, or the reverse.
        if (tier != null && tier.supportsRayDensityControl()) {
            method_37063(new RayDensitySlider(rightX, rightY, preferredWidth));
            rightY += rowHeight;
        }
        if (tier != null && tier.supportsDistanceControl()) {
            method_37063(new DistanceSlider(rightX, rightY, preferredWidth, tier));
            rightY += rowHeight;
        }
        if (tier != null && tier.supportsFovControl()) {
            method_37063(new FovSlider(rightX, rightY, preferredWidth));
            rightY += rowHeight;
        }
        if (supports(ScannerTier.BIOSPHERE)) {
            addToggle(rightX, rightY, preferredWidth, "screen.lidar.memory_optimization", LidarClientState::autoMemoryOptimization, LidarClientState::setAutoMemoryOptimization);
            rightY += rowHeight;
            addToggle(rightX, rightY, preferredWidth, "screen.lidar.hold_down", LidarClientState::holdDownMode, LidarClientState::setHoldDownMode);
            rightY += rowHeight;
        }
        if (supports(ScannerTier.HORIZON)) {
            addToggle(rightX, rightY, preferredWidth, "screen.lidar.autoscan", LidarClientState::autoscan, LidarClientState::setAutoscan);
        }
        // Two 100 px buttons sit 30 px above the bottom edge with a 4 px gap, spanning from the
        // centre minus 102 to the centre plus 102.
        int actionY = field_22790 - 30;
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.lidar.clear"), button -> LidarScanManager.clear())
                .method_46434(field_22789 / 2 - 102, actionY, 100, 20)
                .method_46431());
        // Done goes through the same close method as any other close, so the state is saved on
        // both paths.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(field_22789 / 2 + 2, actionY, 100, 20)
                .method_46431());
    }

    private boolean supports(ScannerTier required) {
        // Example: a tier whose level equals the required tier's level passes; a null tier never
        // passes.
        return tier != null && tier.level() >= required.level();
    }

    private void addToggle(int x, int y, int width, String key, BooleanSupplier getter, Consumer<Boolean> setter) {
        class_4185 button = class_4185.method_46430(toggleText(key, getter.getAsBoolean()), pressed -> {
                    // The getter is read again at press time rather than using a captured value,
                    // so a change made elsewhere since the button was built is flipped correctly.
                    boolean value = !getter.getAsBoolean();
                    setter.accept(value);
                    pressed.method_25355(toggleText(key, value));
                })
                .method_46434(x, y, width, 20)
                .method_46431();
        method_37063(button);
    }

    /**
     * Produces the translated key text, then ": ", then the translated enabled or disabled word.
     */
    private static class_2561 toggleText(String key, boolean enabled) {
        return class_2561.method_43471(key)
                .method_27693(": ")
                .method_10852(class_2561.method_43471(enabled ? "screen.lidar.enabled" : "screen.lidar.disabled"));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: super draws the background, then the widgets, and the text goes on
        // top. The title at y = 16 and the status at y = 38 sit above the first row at 54 or 62.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 16, 0x66FFFF);
        // The status string receives four arguments in order: tier level, memory used, memory
        // capacity and point count.
        class_2561 status = tier == null
                ? class_2561.method_43471("screen.lidar.no_scanner")
                : class_2561.method_43469("screen.lidar.scanner_status", tier.level(), LidarScanManager.memoryUsedDisplay(tier), LidarScanManager.memoryCapacityDisplay(tier), LidarScanManager.pointCount());
        graphics.method_27534(field_22793, status, field_22789 / 2, 38, 0xBBBBBB);
    }

    @Override
    public void method_25419() {
        LidarClientState.save();
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private static final class RayDensitySlider extends class_357 {
        private RayDensitySlider(int x, int y, int width) {
            // The position maps a density of 0.1..1.0 onto 0..1; for example, a density of 0.55
            // starts at (0.55 - 0.1) / 0.9 = 0.5. Calling the label update here sets the text
            // before the first draw.
            super(x, y, width, 20, class_2561.method_43473(), (LidarClientState.rayDensity() - 0.1) / 0.9);
            method_25346();
        }

        @Override
        protected void method_25346() {
            // The slider holds no tier, so it looks the tier up on each update; with no player the
            // ray count shows as 0.
            ScannerTier tier = class_310.method_1551().field_1724 == null
                    ? null
                    : LidarItems.bestTier(class_310.method_1551().field_1724);
            int rays = tier == null ? 0 : LidarClientState.effectiveRayCount(tier);
            method_25355(class_2561.method_43469("screen.lidar.ray_density", Math.round(LidarClientState.rayDensity() * 100.0), rays));
        }

        @Override
        protected void method_25344() {
            // Position 0.5 stores 0.1 + 0.45 = 0.55. The position is then derived again from the
            // stored value, so the handle matches whatever LidarClientState kept.
            LidarClientState.setRayDensity(0.1 + field_22753 * 0.9);
            field_22753 = (LidarClientState.rayDensity() - 0.1) / 0.9;
        }
    }

    private static final class DistanceSlider extends class_357 {
        private final ScannerTier tier;

        private DistanceSlider(int x, int y, int width, ScannerTier tier) {
            // The range runs from 5 to tier.range(); for example, with a range of 64 and 34
            // selected, the start is 29 / 59, about 0.49.
            super(x, y, width, 20, class_2561.method_43473(), (double) (LidarClientState.selectedDistance(tier) - 5) / (tier.range() - 5));
            this.tier = tier;
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.lidar.max_distance", LidarClientState.selectedDistance(tier)));
        }

        @Override
        protected void method_25344() {
            // Example: position 0.5 with a range of 64 gives 5 + round(29.5) = 35.
            int distance = 5 + (int) Math.round(field_22753 * (tier.range() - 5));
            LidarClientState.setSelectedDistance(tier, distance);
        }
    }

    private static final class FovSlider extends class_357 {
        private FovSlider(int x, int y, int width) {
            // Covers 20..120 and always reads the HORIZON setting; a stored 70 starts at 0.5.
            super(x, y, width, 20, class_2561.method_43473(), (LidarClientState.selectedFov(ScannerTier.HORIZON) - 20.0) / 100.0);
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.lidar.ray_fov", Math.round(LidarClientState.selectedFov(ScannerTier.HORIZON))));
        }

        @Override
        protected void method_25344() {
            // Position 0.5 stores 20 + 50 = 70.
            LidarClientState.setSelectedFov(20.0f + (float) field_22753 * 100.0f);
        }
    }
}
