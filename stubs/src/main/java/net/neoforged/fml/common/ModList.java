// Stand-in for FML's ModList; no registry serves NeoForge.
package net.neoforged.fml.common;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    /** The ids of the loaded mods, filled by the start. */
    public final Set<String> mods = new HashSet<>(Set.of("minecraft", "neoforge"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
