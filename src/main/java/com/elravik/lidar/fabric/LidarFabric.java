/*
 * Wires the common mod into Fabric at startup. It runs the shared init, registers the sun vision
 * payload for server-to-client sending, hooks the lidar command into command registration, and
 * adds the scanners and two other items to two item group lists. On join and after respawn, each
 * player is given a pulse scanner if they lack one, then sent a sun vision state read from their
 * tag, so the client is rebuilt from the tag every time.
 */
package com.elravik.lidar.fabric;

import com.elravik.lidar.Constants;
import com.elravik.lidar.Lidar;
import com.elravik.lidar.command.LidarCommands;
import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.platform.Services;
import com.elravik.lidar.registry.LidarItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7706;

public final class LidarFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Lidar.init();
        // The payload is registered during init, before any join or command can trigger a sync
        // that sends it.
        PayloadTypeRegistry.playS2C().register(SunVisionPayload.TYPE, SunVisionPayload.CODEC);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> LidarCommands.register(dispatcher));

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> LidarItems.SCANNERS.forEach(entries::method_45421));

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061)
                .register(entries -> {
                    entries.method_45421(LidarItems.SUN);
                    entries.method_45421(LidarItems.BLACK_HOLE);
                });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The scanner is ensured first, then the vision state is synced; these two steps do
            // not depend on each other.
            ensureScanner(player);
            // Tag present means normal vision; tag absent means dark.
            Services.PLATFORM.syncSunVision(player, player.method_5752().contains(Constants.SUN_VISION_TAG));
        });

        // Carry the sun vision tag over to the respawned player
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The tag is copied whatever the alive flag is; without this, the new player would
            // lack the tag and be synced to dark.
            if (oldPlayer.method_5752().contains(Constants.SUN_VISION_TAG)) {
                newPlayer.method_5780(Constants.SUN_VISION_TAG);
            }
            ensureScanner(newPlayer);
            Services.PLATFORM.syncSunVision(newPlayer, newPlayer.method_5752().contains(Constants.SUN_VISION_TAG));
        });
    }

    private static void ensureScanner(class_3222 player) {
        // When hasScanner reports a scanner, nothing is given, so repeated joins or respawns do
        // not stack extra scanners.
        if (LidarItems.hasScanner(player)) return;
        class_1799 scanner = new class_1799(LidarItems.PULSE_SCANNER);
        // If the inventory insert returns false, the stack is dropped at the player's feet so the
        // player is still given it.
        if (!player.method_31548().method_7394(scanner)) {
            player.method_7328(scanner, false);
        }
    }
}
