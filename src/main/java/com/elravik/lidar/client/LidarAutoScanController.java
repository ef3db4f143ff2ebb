/*
 * Client tick hook that fires a HORIZON scan on its own. It runs only with autoscan on, sun vision
 * off, a HORIZON scanner owned and no HORIZON scanner cooldown active, and only when the other
 * player checks and LidarScanManager.canAutoscan allow it.
 */
package com.elravik.lidar.client;

import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScanResult;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;

import net.minecraft.class_310;
import net.minecraft.class_746;

public final class LidarAutoScanController {
    private LidarAutoScanController() {
    }

    public static void tick(class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        if (player == null || minecraft.field_1687 == null || LidarClientState.hasSunVision()
                || !LidarClientState.autoscan()
                || !LidarItems.hasTier(player, ScannerTier.HORIZON)
                || player.method_6115()
                || player.method_7357().method_7904(LidarItems.HORIZON_SCANNER)
                || !LidarScanManager.canAutoscan(player)) {
            return;
        }

        // The cooldown starts only when the scan returns SUCCESS, so any other result lets the
        // next tick try again.
        if (LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.AUTO) == ScanResult.SUCCESS) {
            player.method_7357().method_7906(LidarItems.HORIZON_SCANNER, ScannerTier.HORIZON.cooldownTicks());
        }
    }
}
