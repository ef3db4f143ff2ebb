/*
 * Writes a schema-1 settings file holding one profile keyed by the UUID that Game.join derives
 * from the name "Old", then starts the game through the Fabric start, joins and ticks once. It
 * expects the stored values back in the client state within their limits. Stopping the client must
 * rewrite the file as schema 3.
 */
package com.elravik.lidar.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.scan.ScannerTier;

import host.FabricStart;
import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsFileTest {
    @TempDir
    Path gameDir;

    @Test
    void settingsAreReadAtStartClampedAndRaisedToSchemaThree() throws Exception {
        System.setProperty("game.dir", gameDir.toString());
        Path file = gameDir.resolve("config/lidar-client.json");
        Files.createDirectories(file.getParent());
        // The key uses the same nameUUIDFromBytes call as Game.join, so this profile belongs to
        // the player who joins below.
        Files.writeString(file, "{\"schema\": 1, \"profiles\": {\"" + UUID.nameUUIDFromBytes("Old".getBytes())
            + "\": {\"autoscan\": true, \"rayDensity\": 0.437, \"biosphereDistance\": 99, \"horizonFov\": 3.0}}}");
        Game game = new Game(new FabricStart());
        game.join("Old");
        game.tick(1);
        assertTrue(LidarClientState.autoscan());
        assertEquals(0.45, LidarClientState.rayDensity());
        assertEquals(42, LidarClientState.selectedDistance(ScannerTier.BIOSPHERE));
        assertEquals(20, LidarClientState.selectedFov(ScannerTier.HORIZON));
        game.loader.stop();
        assertTrue(Files.readString(file).contains("\"schema\": 3"));
    }
}
