// Stand-in for what a mod loader does for the game: starts the mod and fires its events. No registry serves Fabric or NeoForge.
package host;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public interface Loader {
    /** Starts the mod, registers its content, commands and tab entries (by tab) on this server. */
    Map<class_5321<class_1761>, List<class_1799>> boot(MinecraftServer server);

    void joined(MinecraftServer server, class_3222 player);

    void respawned(class_3222 oldPlayer, class_3222 newPlayer);

    void clientTick();

    void hud(class_332 context);

    void world(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers);

    /** Whether the outline of the block under the crosshair is drawn. */
    boolean outline(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers, class_239 hit);

    /** The player leaves the world. */
    void leave();

    void stop();
}
