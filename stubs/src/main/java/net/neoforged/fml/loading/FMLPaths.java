// Stand-in for FML's FMLPaths; no registry serves NeoForge.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The game directory is ./run unless the system property game.dir moves it. */
public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("game.dir", "run"), "config");
    }
}
