/*
 * Builds the NeoForge entry class on a fresh mod bus with the dist set to a dedicated server. It
 * then posts each registration event by hand and checks what the mod added: items, the payload,
 * the creative tab contents and a working vision command. The last checks expect no key mappings
 * and no effect on client state.
 */
package com.elravik.lidar.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.Constants;
import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.registry.LidarItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_7923;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class DedicatedServerTest {
    @Test
    void theModBusRegistersOnItsEventsAndNoClientWiringOnAServer() throws Exception {
        // Set before the mod is constructed so that every later step runs as a dedicated server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        IEventBus modBus = BusBuilder.builder().build();
        new LidarNeoForge(modBus);
        modBus.post(new RegisterEvent(Registries.BLOCK));
        // The block event must add nothing to the registry Game.hold looks items up in; the item
        // event then fills it with six entries.
        assertTrue(class_7923.field_41178.entries().isEmpty());
        modBus.post(new RegisterEvent(Registries.ITEM));
        assertEquals(6, class_7923.field_41178.entries().size());

        modBus.post(new RegisterPayloadHandlersEvent());
        // The sun-vision payload must be registered as sent to the client, under version 1, even
        // on a server.
        assertEquals("1", PayloadRegistrar.TO_CLIENT.get(SunVisionPayload.TYPE).version());
        // The tools tab gets exactly the scanners in LidarItems.SCANNERS order, and the food tab
        // gets the sun and then the black hole.
        assertEquals(List.copyOf(LidarItems.SCANNERS), modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES))
            .stacks.stream().map(class_1799::method_7909).toList());
        assertEquals(List.of(LidarItems.SUN, LidarItems.BLACK_HOLE), modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FOOD_AND_DRINKS))
            .stacks.stream().map(class_1799::method_7909).toList());

        MinecraftServer server = new MinecraftServer();
        // Commands are registered on the game bus, not the mod bus, so this event goes to
        // NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        ServerPlayer player = new ServerPlayer(server.world, "Admin", UUID.randomUUID(), new class_1661());
        // At permission level 2 the vision command returns 1 and gives the player the sun-vision
        // tag.
        assertEquals(1, server.command(new class_2168(server, player, 2), "lidar vision normal"));
        assertTrue(player.getTags().contains(Constants.SUN_VISION_TAG));

        assertTrue(modBus.post(new RegisterKeyMappingsEvent()).mappings.isEmpty());
        // On a server the hook call must not reach the client state, so sun vision stays off.
        LidarClientHooks.setSunVision(true);
        assertFalse(LidarClientState.hasSunVision());
    }
}
