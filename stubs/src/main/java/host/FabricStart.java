// Stand-in for Fabric Loader starting the game with the mod; no registry serves Fabric.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

/** Reads fabric.mod.json, runs its main and client entrypoints and fires Fabric's events. */
public final class FabricStart implements Loader {
    public static void main(String[] args) throws Exception {
        Session.play(new FabricStart());
    }

    @Override
    public Map<class_5321<class_1761>, List<class_1799>> boot(MinecraftServer server) {
        ClassLoader classes = Thread.currentThread().getContextClassLoader();
        try (var reader = new InputStreamReader(classes.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = new Gson().fromJson(reader, JsonObject.class);
            FabricLoader.getInstance().mods.add(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // A missing main or client array, or an entrypoint written as an object, fails here,
            // though Fabric Loader accepts both.
            for (var name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) classes.loadClass(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (var name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) classes.loadClass(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not start the mod from fabric.mod.json", exception);
        }
        // Passes null where Fabric gives the callback a registry access object.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, class_2170.class_5364.field_25419);
        Map<class_5321<class_1761>, List<class_1799>> tabs = new HashMap<>();
        for (class_5321<class_1761> tab : List.of(class_7706.field_41060, class_7706.field_41061)) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
            tabs.put(tab, entries.stacks);
        }
        return tabs;
    }

    @Override
    public void joined(MinecraftServer server, class_3222 player) {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), server);
    }

    @Override
    public void respawned(class_3222 oldPlayer, class_3222 newPlayer) {
        // The alive flag is always false, whereas Fabric passes true when the player comes back
        // from the End.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, false);
    }

    @Override
    public void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    @Override
    public void hud(class_332 context) {
        // The partial tick is always 1.0 whatever the freeze flag, as the lambda ignores its
        // argument.
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
    }

    @Override
    public void world(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers) {
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(camera, frustum, buffers));
    }

    @Override
    public boolean outline(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers, class_239 hit) {
        return WorldRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(new WorldRenderContext(camera, frustum, buffers), hit);
    }

    @Override
    public void leave() {
        class_310.method_1551().join(null, null);
    }

    @Override
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(class_310.method_1551());
    }
}
