// Stand-in for FML's FMLLoader; no registry serves NeoForge.
package net.neoforged.fml.loading;

public final class FMLLoader {
    private FMLLoader() {
    }

    /** Production unless the game runs from a development setup (system property neoforge.development). */
    public static boolean isProduction() {
        return !Boolean.getBoolean("neoforge.development");
    }
}
