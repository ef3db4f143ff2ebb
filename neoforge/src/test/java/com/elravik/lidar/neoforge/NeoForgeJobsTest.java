/*
 * One Game is started through the NeoForge start before any test, and all three tests share it.
 * The temporary game directory, the client state and the server's saved players therefore carry
 * over from one test to the next. The tests cover login and respawn restoring the scanner and sun
 * vision, what a frame draws, the key that opens the settings screen, and when settings are
 * written.
 */
package com.elravik.lidar.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.Constants;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.client.LidarSettingsScreen;
import com.elravik.lidar.registry.LidarItems;

import host.Game;
import host.NeoForgeStart;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_304;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs whose NeoForge wiring differs from Fabric's, through the game-bus events.
 */
class NeoForgeJobsTest {
    @TempDir
    static Path gameDir;
    static NeoForgeStart start = new NeoForgeStart();
    static Game game;

    @BeforeAll
    static void start() {
        System.setProperty("game.dir", gameDir.toString());
        game = new Game(start);
    }

    static class_3222 join(String name) {
        class_3222 player = game.join(name);
        // Each test starts with no scanned points left from earlier uses of the shared game.
        LidarScanManager.clear();
        return player;
    }

    @Test
    void loginGivesAScannerAndSendsTheFlagThroughTheHandler() {
        assertEquals(List.of("key.lidar.menu"), start.keys.mappings.stream().map(mapping -> mapping.translationKey).toList());
        class_3222 player = join("Neo");
        // A first login puts the pulse scanner in slot 0.
        assertEquals(LidarItems.PULSE_SCANNER, player.method_31548().method_5438(0).method_7909());
        game.use(class_1268.field_5808);
        player.method_5780(Constants.SUN_VISION_TAG);
        player.method_31548().method_5447(0, new class_1799(LidarItems.SPECTRUM_SCANNER));
        // Rejoining under the same name reuses the saved inventory and tags, so the spectrum
        // scanner stays and the tag reaches the client as sun vision.
        player = join("Neo");
        assertEquals(LidarItems.SPECTRUM_SCANNER, player.method_31548().method_5438(0).method_7909());
        assertTrue(LidarClientState.hasSunVision());
        assertEquals(0, LidarScanManager.pointCount());
        assertTrue(game.frame().outline());

        LidarClientState.setSunVision(false);
        // Respawn makes a new entity with an empty inventory. The mod must copy the tag, give a
        // fresh pulse scanner and resend the flag, since client state was cleared just before.
        class_3222 respawned = game.respawn();
        assertTrue(respawned.getTags().contains(Constants.SUN_VISION_TAG));
        assertEquals(LidarItems.PULSE_SCANNER, respawned.method_31548().method_5438(0).method_7909());
        assertTrue(LidarClientState.hasSunVision());
        LidarClientState.setSunVision(false);
    }

    @Test
    void levelStageHudHighlightAndKeyEventsDrawAndOpenWhatFabricDoes() {
        join("Render");
        game.use(class_1268.field_5808);
        Game.Frame frame = game.frame();
        // After one scan the frame counts 2800 quads of this colour key, and the HUD shows the
        // memory line and "Day".
        assertEquals(2800, frame.quadsByColor().get("#FF55FFD6"));
        assertFalse(frame.outline());
        assertEquals(List.of("Memory: 1 / 10", "Day"), frame.hud().texts());
        // The press is acted on during the next client tick, which must open the settings screen;
        // it is closed again so later tests start without one.
        class_304.press(71);
        game.tick(1);
        assertInstanceOf(LidarSettingsScreen.class, game.client.screen);
        game.client.setScreen(null);
    }

    @Test
    void settingsAreWrittenOnLogoutAndShutdownOnlyWhenChanged() throws Exception {
        Path file = gameDir.resolve("config/lidar-client.json");
        join("Keeper");
        game.tick(1);
        // Logging out writes the file; deleting it afterwards shows whether the next stop writes
        // it again.
        game.loader.leave();
        assertTrue(Files.exists(file));
        Files.delete(file);
        // Nothing changed since the logout, so stopping must not recreate the file.
        game.loader.stop();
        assertFalse(Files.exists(file));
        // A changed setting makes the next stop write the file with the new value.
        LidarClientState.setAutoscan(true);
        game.loader.stop();
        assertTrue(Files.readString(file).contains("\"autoscan\": true"));
        // Undoes the logout's join(null, null), so any test that runs later has a client world and
        // player again.
        game.client.join(game.player, game.clientWorld);
    }
}
