package com.elravik.lidar.fabric;

import com.elravik.lidar.client.LidarScanManager;

import host.FabricStart;
import host.Game;

import java.nio.file.Path;

import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * One game per test class, started as Fabric starts it, with its config in a fresh folder.
 */
abstract class FabricGameTest {
    @TempDir
    static Path gameDir;
    static Game game;

    @BeforeAll
    static void start() {
        System.setProperty("game.dir", gameDir.toString());
        game = new Game(new FabricStart());
    }

    /** A player with their own profile, inventory and cooldowns, and no stored scans. */
    static class_3222 join(String name) {
        class_3222 player = game.join(name);
        LidarScanManager.clear();
        return player;
    }
}
