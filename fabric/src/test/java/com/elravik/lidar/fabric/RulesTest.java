/*
 * Pins down the rules behind the lidar features: setter clamping and stepping, config fallback,
 * the autoscan memory gate, block colour priority, the HUD clock, which scanner tier counts as
 * held or best, entity surface sampling, and scan batch bounds. Most tests drive the shared game
 * after join, but the sampler and batch tests build their objects directly and need no player.
 * Colour strings are shared with ScanJobsTest.
 */
package com.elravik.lidar.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.client.EntitySurfaceSampler;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarScanBatch;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3908;
import net.minecraft.class_4604;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RulesTest extends FabricGameTest {
    @Test
    void settersClampAndStep() {
        join("Setter");
        LidarClientState.setRayDensity(0.437);
        assertEquals(0.45, LidarClientState.rayDensity());
        LidarClientState.setRayDensity(-3);
        assertEquals(0.1, LidarClientState.rayDensity());
        assertEquals(480, LidarClientState.effectiveRayCount(ScannerTier.SPECTRUM));
        assertEquals(2800, LidarClientState.effectiveRayCount(ScannerTier.PULSE));
        // Distances below a tier's minimum are raised to it: 5 for HORIZON and 20 for SPECTRUM.
        LidarClientState.setSelectedDistance(ScannerTier.HORIZON, 2);
        assertEquals(5, LidarClientState.selectedDistance(ScannerTier.HORIZON));
        LidarClientState.setSelectedDistance(ScannerTier.SPECTRUM, 5);
        assertEquals(20, LidarClientState.selectedDistance(ScannerTier.SPECTRUM));
        // setSelectedFov takes no tier. It caps the value at 120 and rounds 44.6 to 45, yet
        // BIOSPHERE keeps a selected FOV of 92 and a hold FOV of 25.
        LidarClientState.setSelectedFov(130.6F);
        assertEquals(120, LidarClientState.selectedFov(ScannerTier.HORIZON));
        LidarClientState.setSelectedFov(44.6F);
        assertEquals(45, LidarClientState.holdFov(ScannerTier.HORIZON));
        assertEquals(25, LidarClientState.holdFov(ScannerTier.BIOSPHERE));
        assertEquals(92, LidarClientState.selectedFov(ScannerTier.BIOSPHERE));
    }

    @Test
    void anUnreadableFileKeepsTheDefaults() throws Exception {
        Path broken = gameDir.resolve("broken.json");
        Files.writeString(broken, "{ not json");
        LidarClientState.initialize(broken);
        LidarClientState.activatePlayer(UUID.randomUUID());
        assertTrue(LidarClientState.retainScans() && LidarClientState.holdDownMode());
        assertEquals(1.0, LidarClientState.rayDensity());
    }

    @Test
    void canAutoscanMirrorsTheMemoryPolicy() {
        join("Gate");
        for (int scan = 0; scan < 10; scan++) {
            LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.AUTO);
        }
        assertFalse(LidarScanManager.canAutoscan(game.player));
        LidarClientState.setRetainScans(false);
        assertTrue(LidarScanManager.canAutoscan(game.player));
        LidarClientState.setRetainScans(true);
        // With a horizon scanner and hold-down mode off, 20 auto scans fill memory. Auto memory
        // optimization and hold-down mode each allow autoscan again, and holding the spectrum
        // scanner leaves it allowed.
        game.hold("horizon_scanner");
        LidarClientState.setHoldDownMode(false);
        for (int scan = 0; scan < 20; scan++) {
            LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.AUTO);
        }
        assertFalse(LidarScanManager.canAutoscan(game.player));
        LidarClientState.setAutoMemoryOptimization(true);
        assertTrue(LidarScanManager.canAutoscan(game.player));
        LidarClientState.setAutoMemoryOptimization(false);
        LidarClientState.setHoldDownMode(true);
        assertTrue(LidarScanManager.canAutoscan(game.player));
        game.hold("spectrum_scanner");
        assertTrue(LidarScanManager.canAutoscan(game.player));
    }

    /**
     * Registers a fresh block with the given fluid and menu, builds an 8 by 10 wall of it at z
     * 1002, clears stored points, runs one biosphere scan and returns the set of colours drawn.
     */
    private static Set<String> wallColours(String id, class_3611 fluid, class_3908 menu) {
        class_2248 block = class_7923.field_41175.add(class_2960.method_60655("minecraft", id), new class_2248(true, true, fluid, menu));
        for (int x = 997; x <= 1004; x++) {
            for (int y = 61; y <= 70; y++) {
                game.server.world.setBlock(x, y, 1002, block);
            }
        }
        LidarScanManager.clear();
        LidarScanManager.scan(ScannerTier.BIOSPHERE, ScanTrigger.MANUAL);
        return game.frame().quadsByColor().keySet();
    }

    @Test
    void fluidColourBeatsOreWhichBeatsImportantBlocks() {
        join("Colours");
        // The player stands at z 1000.5, so the wall at z 1002 is close and easily in range of the
        // biosphere scan.
        game.player.pos = new class_243(1000.5, 64, 1000.5);
        class_3908 menu = new class_3908() { };
        assertEquals(Set.of(ScanJobsTest.WATER), wallColours("flooded_ore", Game.WATER_FLUID, menu));
        assertEquals(Set.of("#FFFF6A00"), wallColours("molten_ore", Game.LAVA_FLUID, menu));
        // With liquid detection off, the same water-filled block falls back to the ORE colour,
        // which shows that fluid takes priority over ore.
        LidarClientState.setLiquidDetection(false);
        assertEquals(Set.of(ScanJobsTest.ORE), wallColours("dry_ore", Game.WATER_FLUID, menu));
        // A block with a menu is coloured CHEST, and so is ender_chest, which has no menu; plain
        // granite gets SURFACE.
        assertEquals(Set.of(ScanJobsTest.CHEST), wallColours("crate", null, menu));
        assertEquals(Set.of(ScanJobsTest.CHEST), wallColours("ender_chest", null, null));
        assertEquals(Set.of(ScanJobsTest.SURFACE), wallColours("granite", null, null));
        LidarClientState.setDistanceColor(true);
        Set<String> near = wallColours("andesite", null, null);
        assertFalse(near.contains(ScanJobsTest.SURFACE));
        // A wall two blocks away of a 42 block range: hue just under 0.52, a bright cyan.
        assertTrue(near.size() > 1 && near.stream().allMatch(colour -> colour.startsWith("#FF14")), near::toString);
        game.player.pos = new class_243(0.5, 64, 0.5);
    }

    @Test
    void hudTimeStartsAtSixAndWrapsNegativeTimes() {
        join("Clock");
        // Each pair is a time of day and the expected hour. Setting one tick early and then
        // ticking lands exactly on the time. 0 shows 06, 18000 shows 18 + 6 = 24, which wraps to
        // 00, and -1000 wraps to 23000, which shows 29 mod 24 = 05.
        for (long[] time : new long[][] {{0, 6}, {18000, 0}, {-1000, 5}}) {
            game.server.world.timeOfDay = time[0] - 1;
            game.hold("horizon_scanner");
            game.tick(1);
            assertEquals(String.format("Time: %02d:00", time[1]), game.frame().hud().texts().get(1));
            game.hold("pulse_scanner");
            // The pulse scanner reports Day only for time 0 in this table.
            assertEquals(time[0] == 0 ? "Day" : "Night", game.frame().hud().texts().get(1));
        }
        // One tick brings the time to 11999, which is still Day; ClientJobsTest shows 13000 is
        // Night.
        game.server.world.timeOfDay = 11998;
        game.tick(1);
        assertEquals("Day", game.frame().hud().texts().get(1));
        game.server.world.timeOfDay = 0;
    }

    @Test
    void tiesFavourTheEarlierSlotAndTheMainHand() {
        join("Hands");
        // At first the main-hand pulse scanner is the held tier, but a spectrum scanner in the off
        // hand takes over.
        assertSame(ScannerTier.PULSE, LidarItems.heldTier(game.player));
        game.player.setStackInHand(class_1268.field_5810, new class_1799(LidarItems.SPECTRUM_SCANNER));
        assertSame(ScannerTier.SPECTRUM, LidarItems.heldTier(game.player));
        game.hold("horizon_scanner");
        assertSame(ScannerTier.HORIZON, LidarItems.heldTier(game.player));
        // After holding the spectrum scanner, the player no longer has a HORIZON scanner according
        // to hasTier.
        game.hold("spectrum_scanner");
        assertSame(ScannerTier.SPECTRUM, LidarItems.heldTier(game.player));
        assertSame(ScannerTier.SPECTRUM, LidarItems.bestTier(game.player));
        assertFalse(LidarItems.hasTier(game.player, ScannerTier.HORIZON));
        // Without a scanner in either hand, both the held tier and the best tier are null.
        game.hold("sun");
        game.player.setStackInHand(class_1268.field_5810, class_1799.field_8037);
        assertNull(LidarItems.heldTier(game.player));
        assertNull(LidarItems.bestTier(game.player));
    }

    @Test
    void theSamplerFindsTheNearestBoxAndRepeatsItsOutline() {
        // The boxes are 1 wide and 2 high, and the ray runs along +z from the origin, so the near
        // box's front face is at 3 - 0.5 = 2.5. The box behind the origin is never hit.
        class_243 origin = new class_243(0, 0, 0);
        class_243 look = new class_243(0, 0, 1);
        class_1297 near = new class_1309(null, new class_243(0, -1, 3), 1, 2);
        class_1297 far = new class_1309(null, new class_243(0, -1, 6), 1, 2);
        class_1297 behind = new class_1309(null, new class_243(0, -1, -6), 1, 2);
        var entities = EntitySurfaceSampler.prepare(List.of(far, near, behind));
        var hit = EntitySurfaceSampler.findClosest(origin, look, 10, entities);
        assertSame(near, hit.entity());
        assertEquals(2.5, hit.distance(), 1e-9);
        // A range equal to the hit distance finds nothing.
        assertNull(EntitySurfaceSampler.findClosest(origin, look, 2.5, entities));

        // The result length equals the requested count: 320, 159, and an empty list for 0. Every
        // direction has a positive field_1350.
        List<class_243> outline = EntitySurfaceSampler.outlineDirections(origin, look, 60, 10, entities, 320, 7);
        assertEquals(320, outline.size());
        assertTrue(outline.stream().allMatch(direction -> direction.field_1350 > 0));
        // The same arguments give the same directions, while changing only the last argument from
        // 7 to 8 changes them.
        assertEquals(outline, EntitySurfaceSampler.outlineDirections(origin, look, 60, 10, entities, 320, 7));
        assertNotEquals(outline, EntitySurfaceSampler.outlineDirections(origin, look, 60, 10, entities, 320, 8));
        assertEquals(159, EntitySurfaceSampler.outlineDirections(origin, look, 60, 10, entities, 159, 7).size());
        assertEquals(List.of(), EntitySurfaceSampler.outlineDirections(origin, look, 60, 10, entities, 0, 7));
    }

    @Test
    void batchBoundsArePaddedByPointSizeAndAnEmptyBatchIsNeverShown() {
        // The builder has room for 2 points, and the padding comes from the point size. One point
        // at x 10 with size 0.5 gives a nearest bound of 9.5, so 9.5 squared is within distance,
        // 9.4 squared is not, and (10.2, 0.3, 0) lies inside the padded box.
        LidarScanBatch.Builder builder = LidarScanBatch.builder(2);
        builder.add(new class_243(10, 0, 0), 0xFF000000, 0.5F);
        LidarScanBatch batch = builder.build();
        assertEquals(1, batch.size());
        assertTrue(batch.isWithinDistance(0, 0, 0, 9.5 * 9.5));
        assertFalse(batch.isWithinDistance(0, 0, 0, 9.4 * 9.4));
        assertTrue(batch.isWithinDistance(10.2, 0.3, 0, 0));
        // A null frustum counts as visible. The frustum of a viewer at x 20 with yaw -90 excludes
        // the batch.
        assertTrue(batch.isVisible(null));
        class_1297 viewer = new class_1309(null, new class_243(20, 0, 0), 0, 0);
        viewer.yaw = -90;
        assertFalse(batch.isVisible(new class_4604(viewer)));
        builder.add(new class_243(0, 0, 0), 0, 0);
        // A third point goes past the capacity of 2 and throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> builder.add(new class_243(0, 0, 0), 0, 0));

        // An empty batch is neither visible nor within any distance.
        LidarScanBatch empty = LidarScanBatch.builder(4).build();
        assertFalse(empty.isVisible(null));
        assertFalse(empty.isWithinDistance(0, 0, 0, Double.MAX_VALUE));
    }
}
