// Stand-in for NeoForge/FML starting the game with the mod; no registry serves NeoForge.
package host;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.common.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Finds the @Mod class beside META-INF/neoforge.mods.toml, constructs it with the mod bus and posts NeoForge's events. */
public final class NeoForgeStart implements Loader {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();

    public static void main(String[] args) throws Exception {
        Session.play(new NeoForgeStart());
    }

    @Override
    public Map<class_5321<class_1761>, List<class_1799>> boot(MinecraftServer server) {
        ClassLoader classes = Thread.currentThread().getContextClassLoader();
        try {
            Path root = Path.of(URI.create(classes.getResource("META-INF/neoforge.mods.toml").toString().replace("META-INF/neoforge.mods.toml", "")));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, classes);
                    if (type.isAnnotationPresent(Mod.class)) {
                        ModList.get().mods.add(type.getAnnotation(Mod.class).value());
                        // Only a constructor taking just the mod bus is looked up; FML also
                        // accepts constructors with a ModContainer or Dist, which here end in the
                        // IllegalStateException below.
                        type.getConstructor(IEventBus.class).newInstance(modBus);
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not construct the @Mod class", exception);
        }
        // Only the block and item registries get a RegisterEvent here, whereas NeoForge fires one
        // for every registry.
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterPayloadHandlersEvent());
        Map<class_5321<class_1761>, List<class_1799>> tabs = new HashMap<>();
        // Only these two tabs are built; NeoForge fires the event for every creative tab.
        for (class_5321<class_1761> tab : List.of(class_7706.field_41060, class_7706.field_41061)) {
            tabs.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).stacks);
        }
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.post(keys);
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        return tabs;
    }

    @Override
    public void joined(MinecraftServer server, class_3222 player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Override
    public void respawned(class_3222 oldPlayer, class_3222 newPlayer) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(newPlayer, oldPlayer));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(newPlayer));
    }

    @Override
    public void clientTick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @Override
    public void hud(class_332 context) {
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(context, ignoreFreeze -> 1.0F));
    }

    @Override
    public void world(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers) {
        // Only two stages are posted; NeoForge fires this event at more stages of each frame.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, camera, frustum));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, camera, frustum));
    }

    @Override
    public boolean outline(class_4184 camera, class_4604 frustum, class_4597.class_4598 buffers, class_239 hit) {
        return !NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block()).isCanceled();
    }

    @Override
    public void leave() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        class_310.method_1551().join(null, null);
    }

    @Override
    public void stop() {
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }
}
