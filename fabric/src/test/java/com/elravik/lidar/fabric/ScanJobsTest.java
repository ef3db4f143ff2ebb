/*
 * Drives scanning both through item use and directly through LidarScanManager.scan, and checks
 * cooldowns, scanning while the use key is held, which colours each tier draws, the memory limits
 * of each tier, and autoscan. Results are read from memoryUsed, ScanResult values, the last
 * action-bar message and the colour keys of a rendered frame.
 */
package com.elravik.lidar.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScanResult;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class ScanJobsTest extends FabricGameTest {
    /**
     * Colour keys exactly as quadsByColor reports them; RulesTest uses them too.
     */
    static final String SURFACE = "#FF55FFD6";
    static final String MOB = "#FFB04CFF";
    static final String ORE = "#FFFFFF00";
    static final String CHEST = "#FF1746C8";
    static final String WATER = "#FF188CFF";

    private static void use() {
        game.use(class_1268.field_5808);
    }

    private static String lastMessage() {
        // Returns the newest message and throws if the player has none.
        return game.player.messages.get(game.player.messages.size() - 1);
    }

    @Test
    void useStartsTheCooldownOnBothSidesThenScansAndSounds() {
        join("User");
        game.server.world.sounds.clear();
        use();
        assertTrue(game.player.method_7357().method_7904(LidarItems.PULSE_SCANNER));
        assertTrue(game.serverPlayer.method_7357().method_7904(LidarItems.PULSE_SCANNER));
        assertEquals(List.of("minecraft:block.sculk_sensor.clicking field_15248 0.7 0.82"), game.server.world.sounds);
        game.tick(49);
        use();
        assertEquals(1, LidarScanManager.memoryUsed());
        assertEquals(1, game.server.world.sounds.size());
        game.tick(1);
        use();
        assertEquals(2, LidarScanManager.memoryUsed());

        List<class_2561> tooltip = new ArrayList<>();
        LidarItems.PULSE_SCANNER.method_7851(null, null, tooltip, null);
        assertEquals(List.of("Level 1", "Range: 15 blocks", "Right-click to scan"), tooltip.stream().map(class_2561::getString).toList());
    }

    @Test
    void holdDownTiersScanWhileHeldOnlyInHoldDownMode() {
        join("Holder");
        game.hold("biosphere_scanner");
        // Using the biosphere scanner keeps the item in use. Over 8 ticks it makes 3 hold scans,
        // one at the start and one every 4 ticks, and none once hold-down mode is off.
        use();
        assertTrue(game.player.method_6115());
        game.tick(8);
        assertEquals(3, LidarScanManager.memoryUsed());
        LidarClientState.setHoldDownMode(false);
        game.tick(8);
        assertEquals(3, LidarScanManager.memoryUsed());
        game.release();
    }

    @Test
    void manualScansColourWhatEachTierDetects() {
        join("Viewer");
        use();
        // The pulse tier colours only surfaces, and its message reports its 2800 points and range
        // of 15.
        assertEquals(Set.of(SURFACE), game.frame().quadsByColor().keySet());
        assertEquals("[action bar] Scan complete: 2800 points within 15 blocks", lastMessage());

        LidarScanManager.clear();
        assertEquals(ScanResult.SUCCESS, LidarScanManager.scan(ScannerTier.SPECTRUM, ScanTrigger.MANUAL));
        assertEquals(Set.of(SURFACE, MOB, ORE), game.frame().quadsByColor().keySet());

        LidarScanManager.clear();
        LidarClientState.setSelectedDistance(ScannerTier.BIOSPHERE, 30);
        LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.MANUAL);
        // Each higher tier adds categories: spectrum adds mobs and ore, and biosphere adds chests
        // and water.
        assertEquals(Set.of(SURFACE, MOB, ORE, CHEST, WATER), game.frame().quadsByColor().keySet());
        assertTrue(lastMessage().endsWith("within 30 blocks"));

        LidarScanManager.clear();
        // Distance colouring replaces the SURFACE colour with a spread of more than 10 colours.
        LidarClientState.setDistanceColor(true);
        LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.MANUAL);
        Map<String, Integer> distance = game.frame().quadsByColor();
        assertFalse(distance.containsKey(SURFACE));
        assertTrue(distance.size() > 10);

        LidarScanManager.clear();
        LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.MANUAL);
        int plain = game.frame().quadsByColor().get(MOB);
        LidarScanManager.clear();
        LidarClientState.setFullEntityHighlight(true);
        LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.MANUAL);
        // Full entity highlight more than doubles the mob quads of the same horizon scan.
        assertTrue(game.frame().quadsByColor().get(MOB) > plain * 2);

        // A 20 degree FOV leaves the chest out of view.
        LidarClientState.setSelectedFov(20);
        LidarClientState.setFullEntityHighlight(false);
        LidarScanManager.clear();
        LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.MANUAL);
        assertFalse(game.frame().quadsByColor().containsKey(CHEST));

        // With no player or world, a scan is UNAVAILABLE.
        game.client.join(null, null);
        assertEquals(ScanResult.UNAVAILABLE, LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.MANUAL));
    }

    @Test
    void memoryFollowsThePolicyOfTheBestOwnedTier() {
        join("Pulse");
        for (int scan = 0; scan < 10; scan++) {
            assertEquals(ScanResult.SUCCESS, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        }
        assertEquals(ScanResult.MEMORY_FULL, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        assertEquals("[action bar] Scan memory is full", lastMessage());

        game.hold("spectrum_scanner");
        // Six spectrum scans leave only one in memory.
        for (int scan = 0; scan < 6; scan++) {
            LidarScanManager.scan(ScannerTier.SPECTRUM, ScanTrigger.MANUAL);
        }
        assertEquals(1, LidarScanManager.memoryUsed());

        game.hold("biosphere_scanner");
        // With hold-down mode off, biosphere memory fills after 20 auto scans. Optimization then
        // admits one more scan while keeping the count at 20, and with retain scans off memory
        // holds only the newest scan.
        LidarClientState.setHoldDownMode(false);
        for (int scan = 0; scan < 20; scan++) {
            LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.AUTO);
        }
        assertEquals(ScanResult.MEMORY_FULL, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        LidarClientState.setAutoMemoryOptimization(true);
        assertEquals(ScanResult.SUCCESS, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        assertEquals(20, LidarScanManager.memoryUsed());

        LidarClientState.setRetainScans(false);
        LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL);
        assertEquals(1, LidarScanManager.memoryUsed());
    }

    @Test
    void holdDownMemoryKeepsTenSecondsOfHoldScans() {
        join("Window");
        game.hold("biosphere_scanner");
        for (int scan = 0; scan < 50; scan++) {
            assertEquals(ScanResult.SUCCESS, LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.HOLD));
            assertEquals(ScanResult.UNAVAILABLE, LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.HOLD));
            game.tick(4);
        }
        assertEquals("10.0s", LidarScanManager.memoryUsedDisplay(ScannerTier.BIOSPHERE));
        // With optimization on, one more hold scan keeps memory at 50. Without it, a hold scan
        // after a full window starts memory over at 1.
        LidarClientState.setAutoMemoryOptimization(true);
        LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.HOLD);
        assertEquals(50, LidarScanManager.memoryUsed());
        LidarClientState.setAutoMemoryOptimization(false);
        game.tick(4);
        LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.HOLD);
        assertEquals(1, LidarScanManager.memoryUsed());
    }

    @Test
    void autoscanFiresEachTimeTheHorizonCooldownRunsOut() {
        join("Auto");
        game.hold("horizon_scanner");
        game.tick(1);
        assertEquals(0, LidarScanManager.memoryUsed());
        LidarClientState.setAutoscan(true);
        game.tick(1);
        assertEquals(1, LidarScanManager.memoryUsed());
        game.tick(17);
        assertEquals(1, LidarScanManager.memoryUsed());
        game.tick(1);
        assertEquals(2, LidarScanManager.memoryUsed());
        game.tick(18);
        assertEquals(3, LidarScanManager.memoryUsed());
        // A horizon scanner stays in slot 1 while the black hole is held and being used, and no
        // scan happens during the 31 ticks.
        game.player.method_31548().method_5447(1, new class_1799(LidarItems.HORIZON_SCANNER));
        game.hold("black_hole");
        use();
        game.tick(31);
        assertEquals(3, LidarScanManager.memoryUsed());
    }
}
