// Stand-in for Fabric Loader's FabricLoader; no registry serves Fabric.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

/** The game directory is ./run unless the system property game.dir moves it; its config/ is the config dir. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The ids of the loaded mods, filled by the start. */
    public final Set<String> mods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api"));

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "run"), "config");
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
