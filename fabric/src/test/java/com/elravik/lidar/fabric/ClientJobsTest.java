/*
 * Exercises the client side of the lidar mod inside one running game: how stored scan points are
 * drawn, the block outline, the HUD lines, the settings screen, saving the config, and dropping
 * points when the world changes. Each test joins a player through join, which also clears stored
 * scans, then drives the shared static game with ticks, frames and input and reads the results
 * back from LidarClientState and LidarScanManager. Settings, time of day, sun vision and the open
 * screen are static and outlive a test, so tests that change them set them back before returning.
 */
package com.elravik.lidar.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.client.LidarSettingsScreen;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends FabricGameTest {
    /**
     * Adds up the per-colour counts of a freshly rendered frame, so it counts every quad drawn
     * whatever its colour, using the player's position and yaw at the time of the call.
     */
    private static int quads() {
        return game.frame().quadsByColor().values().stream().mapToInt(Integer::intValue).sum();
    }

    /**
     * Matches on a prefix of the label so that widgets whose text carries a value, such as "Retain
     * scans: On", are found by their fixed part; throws if no child matches.
     */
    static class_339 widget(class_437 screen, String label) {
        return screen.children.stream().filter(w -> w.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
    }

    static void click(class_437 screen, String label, double fraction) {
        class_339 widget = widget(screen, label);
        // The x position runs from 4 pixels inside the left edge at fraction 0 to 4 pixels inside
        // the right edge at fraction 1, so sliders land on their end values; a widget at x 0 and
        // 200 wide clicked at 0.25 gets 4 + 0.25 * 192 = 52.
        screen.method_25402(widget.x + 4 + fraction * (widget.width - 8), widget.y + 10, 0);
    }

    static LidarSettingsScreen openSettings() {
        // The single tick lets the client handle key 71 before the screen is read; the cast fails
        // if some other screen was opened.
        class_304.press(71);
        game.tick(1);
        return (LidarSettingsScreen) game.client.field_1755;
    }

    @Test
    void storedPointsAreDrawnAsCameraFacingQuadsWithinRangeAndView() {
        join("Eye");
        game.use(class_1268.field_5808);
        game.frame();
        float[] corner = game.client.method_22940().method_23000().drawn.get(0);
        float[] opposite = game.client.method_22940().method_23000().drawn.get(2);
        // Looking along +z, the quad lies in the camera's plane; its half side is the point size.
        assertEquals(corner[2], opposite[2], 1e-6);
        // The diagonal divided by the square root of two gives the side, and halving that gives
        // the half side; two sizes are accepted, the full 0.026 and 0.6 of it.
        double side = Math.hypot(corner[0] - opposite[0], corner[1] - opposite[1]) / Math.sqrt(2) / 2;
        assertTrue(Math.abs(side - 0.026) < 1e-4 || Math.abs(side - 0.026 * 0.6) < 1e-4);
        // 2800 is the pulse tier's ray count, the same figure RulesTest expects from
        // effectiveRayCount.
        assertEquals(2800, quads());
        // Turning to yaw 180 takes every point out of view, and moving 100 blocks back takes them
        // out of range, so each check must draw nothing.
        game.player.yaw = 180;
        assertEquals(0, quads());
        game.player.yaw = 0;
        game.player.pos = new class_243(0.5, 64, -100);
        assertEquals(0, quads());
        game.player.pos = new class_243(0.5, 64, 0.5);
        // Sun vision hides the stored points completely, even when they are in range and in view.
        LidarClientState.setSunVision(true);
        assertEquals(0, quads());
        LidarClientState.setSunVision(false);
    }

    @Test
    void theBlockOutlineIsHiddenWhileTheWorldIsConcealed() {
        join("Outline");
        assertFalse(game.frame().outline());
        LidarClientState.setSunVision(true);
        assertTrue(game.frame().outline());
        LidarClientState.setSunVision(false);
    }

    @Test
    void hudShowsMemoryOfTheBestTierAndTimeOfTheHeldOne() {
        join("Hud");
        // With only the pulse scanner, memory is counted in scans against a limit of 10, and the
        // time line shows just Day or Night.
        assertEquals(List.of("Memory: 0 / 10", "Day"), game.frame().hud().texts());
        // After one tick the world reaches 13000, which the pulse line reports as Night.
        game.server.world.timeOfDay = 12999;
        game.tick(1);
        // A horizon scanner in slot 1 makes it the best tier, so memory switches to seconds, while
        // the time line still follows the held pulse scanner.
        game.player.method_31548().method_5447(1, new class_1799(com.elravik.lidar.registry.LidarItems.HORIZON_SCANNER));
        assertEquals(List.of("Memory: 0.0s / 10s", "Night"), game.frame().hud().texts());
        // Holding the horizon scanner switches the line to a clock, and 13000 shows as 19:00
        // because the clock starts at six.
        game.player.method_31548().selectedSlot = 1;
        game.tick(1);
        assertEquals(List.of("Memory: 0.0s / 10s", "Time: 19:00"), game.frame().hud().texts());
        // Slot 2 holds no scanner, so the HUD has no time line.
        game.player.method_31548().selectedSlot = 2;
        assertEquals(List.of("Memory: 0.0s / 10s"), game.frame().hud().texts());
        // While field_1842 is set the HUD draws nothing at all.
        game.client.field_1690.field_1842 = true;
        assertEquals(List.of(), game.frame().hud().texts());
        game.client.field_1690.field_1842 = false;
        game.server.world.timeOfDay = 0;
    }

    @Test
    void gOpensTheSettingsOfTheBestTierOverTheCurrentScreen() throws Exception {
        join("Settings");
        LidarSettingsScreen pulse = openSettings();
        // The pulse tier offers only these three widgets.
        assertEquals(List.of("Retain scans: On", "Clear memory", "gui.done"), pulse.children.stream().map(w -> w.method_25369().getString()).toList());
        // Key 256 closes the screen, and with no parent screen nothing is left open.
        pulse.method_25404(256, 0, 0);
        assertNull(game.client.field_1755);

        game.hold("horizon_scanner");
        // One horizon scan gives the memory text the 0.2s that is checked further down.
        LidarScanManager.scan(ScannerTier.HORIZON, ScanTrigger.MANUAL);
        LidarSettingsScreen horizon = openSettings();
        assertEquals(15, horizon.children.size());
        horizon.method_25394(new net.minecraft.class_332(), 0, 0, 0);
        // The second screen opens over the first, so Done must return to this one rather than to
        // no screen.
        class_437 parent = horizon;
        LidarSettingsScreen over = openSettings();
        click(over, "Retain scans", 0.5);
        assertFalse(LidarClientState.retainScans());
        assertEquals("Retain scans: Off", widget(over, "Retain scans").method_25369().getString());
        // The density slider's left end is the 0.1 minimum, and at 10% the horizon tier fires 900
        // rays.
        click(over, "Ray density", 0.0);
        assertEquals(0.1, LidarClientState.rayDensity());
        assertEquals("Ray density: 10% (900 rays)", widget(over, "Ray density").method_25369().getString());
        // The distance slider's right end is the horizon tier's maximum of 60, and a quarter of
        // the way along the FOV slider gives 45.
        click(over, "Max distance", 1.0);
        assertEquals(60, LidarClientState.selectedDistance(ScannerTier.HORIZON));
        click(over, "Ray FOV", 0.25);
        assertEquals(45, LidarClientState.selectedFov(ScannerTier.HORIZON));
        var graphics = new net.minecraft.class_332();
        over.method_25394(graphics, 0, 0, 0);
        // The header line joins level, memory and point count, so the expected text is built from
        // the live pointCount.
        assertTrue(graphics.texts().contains("Level 4 | Memory 0.2s / 10s | " + LidarScanManager.pointCount() + " points"));
        click(over, "Clear memory", 0.5);
        assertEquals(0, LidarScanManager.pointCount());
        click(over, "gui.done", 0.5);
        assertSame(parent, game.client.field_1755);
        // Done writes the config, and the new horizon FOV shows up in the file.
        assertTrue(Files.readString(gameDir.resolve("config/lidar-client.json")).contains("\"horizonFov\": 45.0"));
        // Closing the screen leaves later tests without an open screen.
        game.client.method_1507(null);
    }

    @Test
    void theSettingsScreenSaysWhenThereIsNoScanner() {
        // Emptying slot 0 leaves the player with no scanner at all.
        join("Empty").method_31548().method_5447(0, class_1799.field_8037);
        var graphics = new net.minecraft.class_332();
        openSettings().method_25394(graphics, 0, 0, 0);
        // The three widget labels come first, then the title and the no-scanner note.
        assertEquals(List.of("Retain scans: On", "Clear memory", "gui.done", "Lidar Settings", "No scanner"), graphics.texts());
        // Exactly one draw uses the colour 0xC0101010.
        assertEquals(1, graphics.draws.stream().filter(draw -> draw.color() == 0xC0101010).count());
        game.client.method_1507(null);
    }

    @Test
    void settingsAreWrittenWhenTheClientStopsOnlyIfChanged() throws Exception {
        Path file = gameDir.resolve("config/lidar-client.json");
        join("Saver");
        game.tick(1);
        // Joining and ticking changed the state, so the first stop writes the file; a second stop
        // with nothing changed writes nothing, and changing autoscan makes the next stop write
        // again.
        game.loader.stop();
        assertTrue(Files.exists(file));
        Files.delete(file);
        game.loader.stop();
        assertFalse(Files.exists(file));
        LidarClientState.setAutoscan(true);
        game.loader.stop();
        assertTrue(Files.readString(file).contains("\"autoscan\": true"));
    }

    @Test
    void leavingTheWorldOrChangingDimensionDropsThePoints() {
        join("Traveller");
        LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL);
        game.tick(1);
        // The tick is needed before memory is read, and also before it drops after leaving or
        // after changing dimension.
        assertEquals(1, LidarScanManager.memoryUsed());
        game.loader.leave();
        game.tick(1);
        assertEquals(0, LidarScanManager.memoryUsed());
        game.client.join(game.player, game.clientWorld);
        LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL);
        // Joining a client world named the_nether counts as a change of dimension and drops the
        // scan taken just before.
        game.client.join(game.player, new class_638(new class_1937(false, "the_nether", null)));
        game.tick(1);
        assertEquals(0, LidarScanManager.memoryUsed());
        // The client is put back into the normal world so that later tests start from it.
        game.client.join(game.player, game.clientWorld);
    }
}
