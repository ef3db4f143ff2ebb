// Stand-in for the game itself (server, client and world) around a mod loader; no registry serves Minecraft.
package host;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3611;
import net.minecraft.class_3908;
import net.minecraft.class_3959;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7922;
import net.minecraft.class_7923;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * A server and one client. The world: a stone floor at y 63, a stone wall at z 12 with iron ore,
 * a chest, a pool of water and a mob between it and the player, who stands at (0.5, 64, 0.5)
 * looking along +z.
 */
public final class Game {
    public static final class_2248 STONE = block("stone", new class_2248(true, true, null, null));
    public static final class_2248 IRON_ORE = block("iron_ore", new class_2248(true, true, null, null));
    public static final class_2248 CHEST = block("chest", new class_2248(true, true, null, new class_3908() { }));
    public static final class_3611 WATER_FLUID = fluid("water");
    public static final class_3611 LAVA_FLUID = fluid("lava");
    public static final class_2248 WATER = block("water", new class_2248(false, false, WATER_FLUID, null));
    public static final class_2248 LAVA = block("lava", new class_2248(false, false, LAVA_FLUID, null));

    public final Loader loader;
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = new Minecraft();
    public final class_638 clientWorld = new class_638(server.world);
    public final Map<class_5321<class_1761>, List<class_1799>> tabs;
    public final class_1309 mob = new class_1309(server.world, new class_243(0.5, 64, 6), 0.6F, 1.8F);
    public class_3222 serverPlayer;
    public class_746 player;

    public Game(Loader loader) {
        this.loader = loader;
        for (int x = -10; x <= 10; x++) {
            for (int z = -2; z <= 14; z++) {
                server.world.setBlock(x, 63, z, STONE);
            }
            for (int y = 64; y <= 72; y++) {
                server.world.setBlock(x, y, 12, STONE);
            }
        }
        server.world.setBlock(0, 65, 12, IRON_ORE);
        server.world.setBlock(1, 66, 12, IRON_ORE);
        server.world.setBlock(-2, 64, 7, CHEST);
        for (int x = 2; x <= 3; x++) {
            for (int z = 4; z <= 6; z++) {
                server.world.setBlock(x, 63, z, WATER);
            }
        }
        server.world.entities.add(mob);
        clientWorld.entities.add(mob);
        tabs = loader.boot(server);
    }

    private static class_2248 block(String id, class_2248 block) {
        return register(class_7923.field_41175, id, block);
    }

    private static class_3611 fluid(String id) {
        return register(class_7923.field_41173, id, new class_3611());
    }

    private static <T> T register(class_7922<? super T> registry, String id, T entry) {
        return registry.add(class_2960.method_60655("minecraft", id), entry);
    }

    /**
     * A player joins: one server player and one client player sharing one inventory. One who played
     * before gets back the inventory and tags saved when they left.
     */
    public class_3222 join(String name) {
        class_3222 saved = server.players.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
        class_1661 inventory = saved == null ? new class_1661() : saved.method_31548();
        UUID uuid = UUID.nameUUIDFromBytes(name.getBytes());
        serverPlayer = new ServerPlayer(server.world, name, uuid, inventory);
        if (saved != null) {
            server.players.remove(saved);
            serverPlayer.method_5752().addAll(saved.method_5752());
        }
        server.players.add(serverPlayer);
        server.world.entities.add(serverPlayer);
        player = new class_746(clientWorld, name, uuid, inventory);
        client.join(player, clientWorld);
        loader.joined(server, serverPlayer);
        return serverPlayer;
    }

    /** The player dies and comes back as a new entity with a new inventory. */
    public class_3222 respawn() {
        class_3222 old = serverPlayer;
        server.players.remove(old);
        class_1661 inventory = new class_1661();
        serverPlayer = new ServerPlayer(server.world, old.name, old.method_5667(), inventory);
        server.players.add(serverPlayer);
        player = new class_746(clientWorld, old.name, old.method_5667(), inventory);
        client.join(player, clientWorld);
        loader.respawned(old, serverPlayer);
        return serverPlayer;
    }

    /** Puts a new stack of the item with this id in the selected slot. */
    public class_1799 hold(String id) {
        class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.method_60655("lidar", id)));
        player.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    /** Right-click: the client uses the item, then the server does. */
    public void use(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.method_7960()) {
            stack.method_7909().method_7836(clientWorld, player, hand);
            stack.method_7909().method_7836(server.world, serverPlayer, hand);
        }
    }

    public void release() {
        player.stopUsingItem();
        serverPlayer.stopUsingItem();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.world.time++;
            server.world.timeOfDay++;
            serverPlayer.tick();
            if (client.field_1687 != null) {
                clientWorld.time = server.world.time;
                clientWorld.timeOfDay = server.world.timeOfDay;
                player.tick();
            }
            loader.clientTick();
        }
    }

    /** Runs a command typed by this player (permission level) or, with player null, by the console. */
    public class_2168 command(class_3222 by, int level, String line) throws Exception {
        class_2168 source = new class_2168(server, by, level);
        server.command(source, line);
        return source;
    }

    /** Draws one frame: the world (after entities, then the block outline) and the HUD. */
    public Frame frame() {
        class_4184 camera = new class_4184(player);
        class_4604 frustum = new class_4604(player);
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        buffers.drawn.clear();
        loader.world(camera, frustum, buffers);
        class_243 eye = player.method_5836(1.0F);
        boolean outline = loader.outline(camera, frustum, buffers, clientWorld.method_17742(new class_3959(eye,
            eye.method_1019(player.method_5828(1.0F).method_1021(5)), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player)));
        buffers.method_22993();
        class_332 hud = new class_332();
        loader.hud(hud);
        Map<String, Integer> quads = new TreeMap<>();
        for (int i = 0; i + 3 < buffers.drawn.size(); i += 4) {
            float[] v = buffers.drawn.get(i);
            quads.merge(String.format("#%02X%02X%02X%02X", (int) v[6], (int) v[3], (int) v[4], (int) v[5]), 1, Integer::sum);
        }
        return new Frame(hud, quads, outline);
    }

    public record Frame(class_332 hud, Map<String, Integer> quadsByColor, boolean outline) {
    }
}
