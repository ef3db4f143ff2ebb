/*
 * Lets code outside the client package trigger client behaviour through replaceable handlers. Each
 * install method swaps in a new handler, and scan, scanWhileHeld and setSunVision forward to
 * whichever handler is installed at that moment. Every handler starts as a no-op, so calls made
 * before installation do nothing. Installing null would make the next forwarded call throw a
 * NullPointerException.
 */
package com.elravik.lidar.client;

import com.elravik.lidar.scan.ScannerTier;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_1309;

public final class LidarClientHooks {
    private static Consumer<ScannerTier> scanHandler = tier -> {};
    private static BiConsumer<ScannerTier, class_1309> holdScanHandler = (tier, player) -> {};
    private static Consumer<Boolean> sunVisionHandler = enabled -> {};

    private LidarClientHooks() {}

    public static void installScanHandler(Consumer<ScannerTier> handler) {
        scanHandler = handler;
    }

    public static void installHoldScanHandler(BiConsumer<ScannerTier, class_1309> handler) {
        holdScanHandler = handler;
    }

    public static void installSunVisionHandler(Consumer<Boolean> handler) {
        sunVisionHandler = handler;
    }

    public static void scan(ScannerTier tier) {
        scanHandler.accept(tier);
    }

    public static void scanWhileHeld(ScannerTier tier, class_1309 player) {
        holdScanHandler.accept(tier, player);
    }

    public static void setSunVision(boolean enabled) {
        sunVisionHandler.accept(enabled);
    }
}
